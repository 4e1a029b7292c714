/*
 * A one-method view contract; the presenter calls show and passes nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

/**
 * The buy-extra strip as its presenter sees it: shown once there is something to offer.
 */
public interface BuyExtraScreen {
    void show();
}
