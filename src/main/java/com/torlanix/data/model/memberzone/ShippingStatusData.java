/*
 * The counts are primitive ints, so any count the reply leaves out reads as 0.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's orders waiting to ship, shipped and arrived, and whether one shipped in part.
 */
public class ShippingStatusData {
    public int WaitingToShippingCount;
    public int ShippingFinishCount;
    public int ShippingArrivedCount;
    public boolean HasPartialShippingFinish;
}
