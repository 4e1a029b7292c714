/*
 * The common type of the reach-quantity rows; getSource yields the value each row binds.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data;

/**
 * One row of the reach-quantity page; its source is what the row's view holder binds.
 */
public interface ReachQtyPromotionSource {
    Object getSource();
}
