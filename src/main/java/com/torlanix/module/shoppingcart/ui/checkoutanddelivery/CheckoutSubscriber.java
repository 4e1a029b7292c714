/*
 * Turns the server's reply to a checkout request into one call on a CheckoutResultListener. The
 * reply's numeric return code is mapped to an ApiResultCode and switched on: API0002 reports
 * success, API0007 a failure, and API0006 and API0001 report a warning or an alert together with
 * the statistics type of the pay type group selected in the helper's cart store. Any other code
 * produces no callback.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

final class CheckoutSubscriber extends ApiSubscriber<ReturnCode> {

    final ShoppingCartCheckoutHelper checkoutHelper;

    final ShoppingCartCheckoutHelper.CheckoutResultListener resultListener;

    CheckoutSubscriber(ShoppingCartCheckoutHelper checkoutHelper, ShoppingCartCheckoutHelper.CheckoutResultListener ResultListener) {
        this.checkoutHelper = checkoutHelper;
        this.resultListener = ResultListener;
    }

    @Override
    public void onNext(final ReturnCode returnCode) {

        // Maps the raw code from the reply onto the ApiResultCode constants that the switch below
        // tests.
        ApiResultCode apiResultCode = ApiResultCode.fromCode(returnCode.ReturnCode);

        // The cart is read from the helper's store for every reply, but only the warning and alert
        // branches use it.
        ShoppingCartV4 shoppingCart = checkoutHelper.store.getCartV4();
        // No default branch, so any code other than these four leaves the listener uncalled.
        switch (apiResultCode) {
            case API0002:
                resultListener.onSuccess();
                break;
            case API0007:
                resultListener.onFailure(returnCode);
                break;
            case API0006:
                resultListener.onWarning(returnCode,
                        shoppingCart.getShoppingCartData().getSelectedCheckoutPayTypeGroup()
                                .getStatisticsTypeDef());
                break;
            case API0001:
                resultListener.onAlert(returnCode,
                        shoppingCart.getShoppingCartData().getSelectedCheckoutPayTypeGroup()
                                .getStatisticsTypeDef());
                break;
        }
    }
}
