/*
 * A mutable holder with public fields; one instance is shared by the fragment and its load steps,
 * and MemberDataCombiner and DiscountMapper write into it. Every field but memberzoneSettings
 * stays null until its step or the cache fills it, so readers must allow for null.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.MemberzoneSettings;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.TotalBalancePointData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/**
 * Everything the member zone shows, filled step by step by the load chain (or from the cache).
 */
public final class MemberWrapper {
    public VipMemberDataRoot vipMemberDataRoot;
    public VipMemberBenefitsModel vipMemberBenefits;
    public CrmMemberTierData crmMemberTierData;
    public VipMemberDisplayLink vipMemberDisplayLink;
    /**
     * These three match the fields of PresentStatusWrapper.
     */
    public PresentStatus nonVipOpenCardPresentStatus;
    public PresentStatus openCardPresentStatus;
    public PresentStatus birthdayPresentStatus;
    public CrmShopMemberCard crmShopMemberCard;
    /**
     * Written by DiscountMapper.
     */
    public PromotionDiscount crmMemberPromotion;
    public ShippingStatus shippingStatus;
    public VIPMemberDisplaySettings vipMemberDisplaySettings;
    public FullCostGift fullCostGift;
    public TotalBalancePointData totalBalancePoint;
    /** The display settings as the loyalty point step reads them. */
    public VIPMemberDisplaySettings loyaltyPointSetting;
    /** Not kept in the offline cache: offline it stays empty (no return code, so no setting rows). */
    public MemberzoneSettings memberzoneSettings = new MemberzoneSettings();
}
