/*
 * Public fields only, with no constructor or logic; object fields start null and
 * isMemberTierEnabled false until the code that builds the row sets them.
 */
package com.torlanix.memberzone.v2.menu;

import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.FullCostGiftData;
import com.torlanix.data.model.memberzone.ShippingStatusData;
import com.torlanix.data.model.memberzone.TradesInfo;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.memberzone.VipMemberData;

/**
 * The member zone's dashboard row: trades, order counts, tier and full-cost gift.
 */
public class MemberZoneViewData {
    public TradesInfo tradesInfo;
    public VipMemberData vipMemberData;
    public ShippingStatusData shippingStatusData;
    public CrmMemberTier crmMemberTier;
    public FullCostGiftData fullCostGiftData;
    /**
     * Stays false unless set.
     */
    public boolean isMemberTierEnabled;
    public VIPMemberDisplaySettingsData displaySettings;
}
