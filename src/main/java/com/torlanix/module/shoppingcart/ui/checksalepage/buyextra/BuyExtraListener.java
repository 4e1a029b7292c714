/*
 * A no-argument callback; its only signal is that data arrived.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

/**
 * Told when the threshold buy-extra strip has sale pages to show.
 */
public interface BuyExtraListener {
    void hasData();
}
