/*
 * Declares the view calls an add-to-cart presenter makes: loading indicator, messages, API errors,
 * SKU pickers and tracking events.
 */
package com.torlanix.ui.cart;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.ui.AddShoppingCartButton;

public final class AddToCartContract {
    public interface AddToCartView {

        void trackEvent(String category, String action, String label);

        void showLoading();

        void hideLoading();

        void showSkuPicker(SalePageWrapper salePageWrapper, AddShoppingCartButton.AddCartAction button);

        void showMessage(int resourceId);

        /**
         * Called by the presenter after a page without SKU has been added to the cart.
         */
        void showSkuPickerForBuy(final SalePageWrapper salePage, AddShoppingCartButton.AddCartAction button);

        void showErrorMessage(String s);

        void showApiError(ReturnCode returnCode);

        /**
         * Unlike trackEvent, all three arguments are resource ids, not text.
         */
        void trackResourceEvent(int category, int action, int label);
    }
}
