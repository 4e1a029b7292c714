/*
 * Base row for a pay type in the checkout list; each subclass fills itself from the position and
 * item given to bind.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A pay type row of {@link CheckoutView}, bound to its position and item.
 */
public abstract class CheckoutItemView extends LinearLayout {

    public CheckoutItemView(Context context) {
        super(context);
    }

    public abstract void bind(int position, PayTypeItem item);
}
