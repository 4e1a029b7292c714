/*
 * Shares Type and Value with MemberRenewCondition and adds UpgradeType, kept as a plain string.
 */
package com.torlanix.data.model.memberzone;

/**
 * A condition to reach a card: its type (TradesSum, OneDayTradesSum), the amount, and how the
 * upgrade goes (TierByTier, DirectUpgrade).
 */
public class MemberUpgradeCondition {
    public String Type;
    public double Value;
    public String UpgradeType;
}
