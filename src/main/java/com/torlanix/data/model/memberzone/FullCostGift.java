/*
 * Reply wrapper around one FullCostGiftData, read through its getters.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of the member's full-cost gift campaign; Data is null when there is none.
 */
public class FullCostGift {
    public String ReturnCode;
    public String Message;
    public FullCostGiftData Data;
}
