/*
 * A primitive boolean, so an unset IsEnable reads as false.
 */
package com.torlanix.data.model.shopapp;

/**
 * Whether the shop's app is open; false shows the shop-closed dialog.
 */
public class ShopStatus {
    public boolean IsEnable;
}
