/*
 * Type says how Value is measured: as a total of trades or as one day's trades.
 */
package com.torlanix.data.model.memberzone;

/**
 * A condition to keep a card: its type (TradesSum, OneDayTradesSum) and the amount.
 */
public class MemberRenewCondition {
    public String Type;
    public double Value;
}
