/*
 * Callback that receives an integer id when one is selected.
 */
package com.torlanix.module.promotion.ui.v3.basket

interface BasketIdCallback {
    fun onIdSelected(id: Int)
}
