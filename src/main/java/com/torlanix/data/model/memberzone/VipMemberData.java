/*
 * Groups what is read about one member: status, personal info, shop card, member code, trades
 * info, and two lists of shop-defined rules and per-channel trades. The two lists are public
 * fields whose JSON keys are fixed by Gson's SerializedName, so the Java field names can change
 * without changing the keys they are read from. Every other member is private and exposed only
 * through a getter.
 */
package com.torlanix.data.model.memberzone;

/**
 * The logged-in member's VIP data: status, personal info, shop member card and member code.
 */
public class VipMemberData {

    private VipMember VipMember;
    private VipMemberInfo VipMemberInfo;
    private VipShopMemberCard VipShopMemberCard;
    private String MemberCode;
    private TradesInfo TradesInfo;
    /**
     * Gson fills this list from the key VipMemberCustomRuleList; if the key is absent, the field
     * keeps its default of null.
     */
    @com.google.gson.annotations.SerializedName("VipMemberCustomRuleList")
    public java.util.List<CustomRule> mVipMemberCustomRuleList;
    @com.google.gson.annotations.SerializedName("VipMemberChannelList")
    public java.util.List<Channel> mVipMemberChannelList;

    /** A shop-defined line of the member's record (title and value). */
    public static class CustomRule {
        private String RuleTitle;
        private String RuleValue;

        public String getRuleTitle() {
            return RuleTitle;
        }

        public String getRuleValue() {
            return RuleValue;
        }
    }

    /** The member's trades in one sales channel. */
    public static class Channel {
        /**
         * ChannelValue is a string, so a number it carries must be parsed before any arithmetic.
         */
        private String ChannelName;
        private String ChannelValue;
        private String ChannelType;

        public String getChannelName() {
            return ChannelName;
        }

        public String getChannelValue() {
            return ChannelValue;
        }

        public String getChannelType() {
            return ChannelType;
        }
    }

    public VipMember getVipMember() {
        return VipMember;
    }

    public VipMemberInfo getVipMemberInfo() {
        return VipMemberInfo;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return VipShopMemberCard;
    }

    public TradesInfo getTradesInfo() {
        return TradesInfo;
    }

    public String getMemberCode() {
        return MemberCode;
    }
}
