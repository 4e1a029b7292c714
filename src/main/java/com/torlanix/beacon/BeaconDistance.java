/*
 * Converts a numeric distance into the name of one of four range buckets.
 */
package com.torlanix.beacon;

public final class BeaconDistance {
    public static String distanceLabel(double distance) {
        // -1.0 yields "Unknown"; otherwise 0.3 gives "Immediate", 1.2 gives "Near", and 2.0 or
        // more gives "Far".
        return (distance == -1.0) ? String.valueOf(DistanceRange.Unknown) : (distance < 0.5) ? String.valueOf(DistanceRange.Immediate) : (distance < 2.0) ? String.valueOf(DistanceRange.Near) : String.valueOf(DistanceRange.Far);
    }

    enum DistanceRange {
        Unknown, Immediate, Near, Far
    }
}
