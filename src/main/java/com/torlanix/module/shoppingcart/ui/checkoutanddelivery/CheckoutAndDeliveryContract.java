/*
 * Declares the two sides of the checkout step: a view that shows pay types, shipping types, the
 * cart summary, progress and dialogs, and a presenter that takes the user's picks and moves on.
 * The view's goToPaymentPage and showRetryDialog both carry the same result, page title and pay
 * and shipping click counts, which resetClickCounts clears on the presenter side.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.ui.ShoppingCartBuyExtraProvider;

import java.util.List;

/**
 * Step 2 of the cart, checkout and delivery: what the screen shows and what the presenter does.
 */
public interface CheckoutAndDeliveryContract {

    interface CheckoutAndDeliveryViewContract {
        void goToPaymentPage(ReturnCode result, String pageTitle, int payClickCount, int shippingClickCount);

        void hideLoading(String pageTitle);

        void showRetryDialog(ReturnCode result, String pageTitle, int payClickCount, int shippingClickCount);

        void showErrorDialog(ReturnCode result);

        void setPayTypes(List<PayTypeItem> payTypes);

        void setProgressVisible(boolean visible);

        void setDisplayMessage(String message);

        void setShippingTypes(List<ShippingTypeItem> shippingItems);

        void showMessage(String message);

        void showGoHomeDialog(String pageTitle);

        void setSummary(ShoppingCartData shoppingcartData);

        void trackShoppingCart(ShoppingCartV4 cart);

        void showApiError();

        /**
         * Takes a package name and a minimum version to check against.
         */
        boolean validateInput(String expectedPackName, int expectedMinVersion);

        void showThirdPartyNotInstalled(String certainPaySystem, String certainPayPackageName);
    }

    interface CheckoutAndDeliveryPresenterContract {
        void release();

        void resetClickCounts();

        void selectShippingType(int position);

        void selectShippingOption(int index);

        /**
         * The presenter gets its host through this call, as a ShoppingCartBuyExtraProvider.
         */
        void attachView(ShoppingCartBuyExtraProvider shoppingCartPresenter);

        void selectPayType(int position);

        void onResume();

        void refreshView();

        void goToNextStep();
    }
}
