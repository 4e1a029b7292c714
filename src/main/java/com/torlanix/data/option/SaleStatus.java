/*
 * Five sale states; their declaration order fixes each constant's ordinal.
 */
package com.torlanix.data.option;

public enum SaleStatus {
    Normal,
    NoStart,
    SoldOut,
    UnListing,
    IsClosed,
}
