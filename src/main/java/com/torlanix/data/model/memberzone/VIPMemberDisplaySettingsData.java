/*
 * Four independent primitive flags, each false unless the reply sets it true.
 */
package com.torlanix.data.model.memberzone;

/**
 * What the member zone shows: the tier or the total trades sum, loyalty points, the point exchange.
 */
public class VIPMemberDisplaySettingsData {
    public boolean IsShowTierTradesSum;
    public boolean IsShowTotalTradesSum;
    public boolean IsShowLoyaltyPointInfo;
    public boolean IsShowPointExchangeECoupon;
}
