/*
 * Marks a spacer row in the cart list with the fixed item type 10013.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.cart.checkout.CartItemBase;

public final class SpacingItem implements CartItemBase {

    private int viewType = 10013;

    @Override
    public int getItemType() {
        return viewType;
    }

    @Override
    public int getListIndex() {
        // Returns a pixel size, not a list position: 14 dp at density 2.0 gives 28.
        return DisplayUtils.dpToPx(14f, TorlaNixApp.getResources().getDisplayMetrics());
    }
}
