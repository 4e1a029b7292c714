/*
 * Configures the shared add-to-cart button for the cart's product page: the mode is set at
 * construction, and setSalePage supplies the page and the listener.
 */
package com.torlanix.product.addshoppingcart;

import android.content.Context;
import android.util.AttributeSet;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.ui.AddShoppingCartButton;

/**
 * The add-to-cart button of a product page opened from the shopping cart: adds the sale page and
 * reports the outcome to the callback.
 */
public class ShoppingCartAddShoppingCartBtn extends AddShoppingCartButton {

    /**
     * Adds nothing to AddCartListener; it only narrows what setSalePage accepts.
     */
    public interface Callback extends AddShoppingCartButton.AddCartListener {
    }

    public ShoppingCartAddShoppingCartBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMode(new AddCartAction.ShoppingCartProductPageBottomAction());
    }

    public void setSalePage(SalePageWrapper salePage, Callback callback) {
        // Both the id and the whole wrapper are handed to the base button.
        setSalePageId(salePage.getSalePageId());
        setSalePageWrapper(salePage);
        setonAddShoppingCartListener(callback);
    }
}
