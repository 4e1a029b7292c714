/*
 * Marks a promotion heading row in the list; it carries no data, only a fixed item type code and a
 * 14 dp value converted to pixels.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.cart.checkout.CartItemBase;

public final class PromotionItem implements CartItemBase {

    private int viewType;

    public PromotionItem() {
        viewType = 10012;
    }

    @Override
    public int getItemType() {
        return viewType;
    }

    @Override
    public int getListIndex() {
        return DisplayUtils.dpToPx(14.0F, TorlaNixApp.getResources().getDisplayMetrics());
    }

}
