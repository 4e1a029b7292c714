/*
 * Callback that receives a loaded selling quantity for a SKU.
 */
package com.torlanix.module.promotion.ui.v3.basket

interface BasketQtyCallback {
    fun onQtyLoaded(qty: Int)
}
