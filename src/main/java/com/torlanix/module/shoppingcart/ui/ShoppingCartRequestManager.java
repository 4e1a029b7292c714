/*
 * Fragment that sends cart quantity updates and content requests and passes their results to
 * listeners. Each request is added to this fragment's own subscriptions manager, which onStop
 * clears after the base class's stop handling. updateQty turns one cart item's identifiers and
 * quantity into JSON. fetchContent delivers the raw content string, and getShopId exposes the
 * configured shop.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.SalePageItem;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.apirequest.ShoppingCartUpdateQtyValue;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.module.shoppingcart.listener.ContentListener;
import com.torlanix.module.shoppingcart.listener.UpdateQtyListener;
import com.torlanix.retrofit.TorlaNixApiClient;

public class ShoppingCartRequestManager extends BaseFragment {

    ApiRequestManager subscriptions = new ApiRequestManager();

    /**
     * Update shopping cart item quantity.
     *
     * @param listener The update order listener
     * @param salePageItem model object to convert to json object
     */
    public final void updateQty(final UpdateQtyListener listener, SalePageItem salePageItem) {
        // Copies the identifiers and quantity from the item; the request's ShopId comes from the
        // item's module id, not from AppConfig.
        ShoppingCartUpdateQtyValue value = new ShoppingCartUpdateQtyValue();
        value.SalePageId = salePageItem.getSalePageId();
        value.ShopId = salePageItem.getModuleId();
        value.SaleProductSKUId = salePageItem.getSaleProductSkuId();
        value.SalePageGroupSeq = salePageItem.getSalePageGroupSeq();
        value.Qty = salePageItem.getQty();

        // The value is serialized by JsonHelper and passed as a string to updateShoppingCartQty.
        String json = JsonHelper.JsonUtils.toJson(value);
        subscriptions.add(TorlaNixApiClient.updateShoppingCartQty(json)
                .subscribeWith(new ApiSubscriber<ReturnCode>() {

                    @Override
                    public void onNext(ReturnCode returnCode) {
                        // A null listener is allowed. The ReturnCode is passed on unchecked, so
                        // the listener must inspect it to learn whether the update succeeded.
                        if (listener != null) {
                            listener.onQtyUpdated(returnCode);
                        }
                    }

                    @Override
                    public void onError(final Throwable e) {
                        // The base subscriber's error handling runs first, then the listener is
                        // told through onQtyUpdateFailed, without the Throwable.
                        super.onError(e);
                        if (listener != null) {
                            listener.onQtyUpdateFailed();
                        }
                    }
                }));
    }

    /**
     * Fetch content.
     * @param listener listener
     */
    public final void fetchContent(final ContentListener listener, int contentId) {

        // Only onNext is overridden, so on failure ApiSubscriber's default error handling runs and
        // the listener is never called.
        subscriptions.add(TorlaNixApiClient.getContent(contentId)
                .subscribeWith(new ApiSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (listener != null) {
                            listener.onContentLoaded(s);
                        }
                    }
                }));
    }

    public static int getShopId() {
        // getInstance is called and its result unused; the shop id itself comes from the static
        // getter.
        AppConfig.getInstance();
        return AppConfig.getShopId();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests are cleared after super.onStop, so pending callbacks no longer reach listeners
        // once the fragment has stopped.
        subscriptions.disposables.clear();
    }
}
