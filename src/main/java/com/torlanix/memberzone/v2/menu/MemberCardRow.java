/*
 * Public fields only, with no constructor or logic; every object field starts null and isCrm false
 * until the code that builds the row sets them. Readers must allow for null in any field a given
 * row leaves unset.
 */
package com.torlanix.memberzone.v2.menu;

import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmShopMemberCardData;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.memberzone.VipMemberInfo;
import com.torlanix.data.model.memberzone.VipShopMemberCard;
import com.torlanix.data.model.promotion.discount.PromotionDiscountList;

/**
 * The member zone's card row: the member, the CRM card held (when isCrm) with the shop's cards,
 * the running promotion, loyalty points and the VIP card's barcode.
 */
public class MemberCardRow {
    public VipMemberInfo member;
    public VipShopMemberCard vipShopMemberCard;
    public TotalBalancePointData loyaltyPoint;
    public VIPMemberDisplaySettingsData shopSetting;
    public CrmMemberTier memberCard;
    public CrmShopMemberCardData memberTierSetting;
    public PromotionDiscountList promotion;
    /**
     * Stays false unless the builder of the row sets it.
     */
    public boolean isCrm;
}
