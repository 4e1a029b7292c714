/*
 * Three shipping fee policies; name() and each ordinal follow the declaration order below.
 */
package com.torlanix.data.option;

public enum ShippingFeeType {
    /**
     * 訂單一律收運費
     */
    Fixed,

    /**
     * 訂單一律免運
     */
    Free,

    /**
     * 消費額達標可免運費
     */
    OverPrice,
}
