package com.torlanix.data.model.memberzone;

/**
 * The logged-in member's VIP data: status, personal info, shop member card and member code.
 */
public class VipMemberData {

    private VipMember VipMember;
    private VipMemberInfo VipMemberInfo;
    private VipShopMemberCard VipShopMemberCard;
    private String MemberCode;

    public VipMember getVipMember() {
        return VipMember;
    }

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public String getMemberCode() {
        return MemberCode;
    }
}
