/*
 * Reply wrapper whose Data holds the three shipping counts and the partial-shipping flag.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of the member's order counts by shipping state.
 */
public class ShippingStatus {
    public String ReturnCode;
    public String Message;
    public ShippingStatusData Data;
}
