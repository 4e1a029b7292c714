/*
 * Points summary whose getters return the fields unchanged; the nested ExpirationPoint pairs an
 * amount with its expiry date.
 */
package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The member's loyalty points: the total balance and the points that expire first.
 */
public class TotalBalancePointData {
    /**
     * Starts at 0, so an instance made by the no-arg constructor reports 0 rather than null when
     * no total is set. It stays a boxed Double, so null can still be assigned.
     */
    public Double TotalBalancePoint = 0d;
    public ExpirationPoint EarliestExpirationPoint;

    public Double getTotalBalancePoint() {
        return TotalBalancePoint;
    }

    public ExpirationPoint getEarliestExpirationPoint() {
        return EarliestExpirationPoint;
    }

    public static class ExpirationPoint {
        public double BalancePoint;
        public TorlanixDate ExpireDate;

        public double getBalancePoint() {
            return BalancePoint;
        }

        public TorlanixDate getExpireDate() {
            return ExpireDate;
        }
    }
}
