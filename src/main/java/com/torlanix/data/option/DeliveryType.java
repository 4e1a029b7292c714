package com.torlanix.data.option;

/**
 * 配送方式種類
 */
public enum DeliveryType {
    /**
     * 宅配
     */
    Home,

    /**
     * 超商取貨
     */
    Family,

    /**
     * 超商取貨
     */
    SevenEleven,
}
