/*
 * The sums are primitive doubles that read 0 when unset. LastTradesDataUpdatedDateTime stays a raw
 * string, not a TorlanixDate, so callers format it themselves.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's trades: summed in stores and online, and when they were last updated.
 */
public class TradesInfo {
    private double LocationTradesSum;
    private double MobileTradesSum;
    private String LastTradesDataUpdatedDateTime;

    public double getLocationTradesSum() {
        return LocationTradesSum;
    }

    public double getMobileTradesSum() {
        return MobileTradesSum;
    }

    public String getLastTradesDataUpdatedDateTime() {
        return LastTradesDataUpdatedDateTime;
    }
}
