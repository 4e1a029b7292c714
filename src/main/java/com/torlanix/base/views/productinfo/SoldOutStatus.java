/*
 * Reports whether a product is sold out, for the price color and sold-out overlay.
 */
package com.torlanix.base.views.productinfo;

public interface SoldOutStatus {
    boolean isSoldOut();
}
