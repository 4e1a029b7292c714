/*
 * Turns shop actions into analytics calls: screen views and the flush of queued hits go to Google
 * Analytics, through GaTrackerRegistry and the GoogleAnalytics instance. Each commerce event
 * becomes a Facebook app event instead. Single-product events build their parameter bundle with
 * product and cart-wide ones with products. Each public method may add its own keys before handing
 * the bundle, usually with a value, to FacebookManager or FacebookSdkHelper. The class keeps no
 * state, so its calls can come in any order.
 */
package com.torlanix.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.torlanix.AppResources;
import com.torlanix.base.facebook.FacebookManager;
import com.torlanix.base.facebook.FacebookSdkHelper;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.Currency;

/**
 * Page views and dispatch for Google Analytics, and the shop events (view, cart, purchase,
 * registration, search, wishlist) for Facebook app events. Product ids go as the JSON array text
 * Facebook takes for content_id, e.g. ["5","7"].
 */
public final class GaEventHelper {

    /**
     * Sent as content_type on every Facebook event built here, including search, which carries no
     * product.
     */
    private static final String CONTENT_TYPE_PRODUCT = "product";

    public static void dispatchPending() {
        // Uses the context ResourceProxy holds rather than a caller's, and sends the hits queued
        // locally now instead of waiting for the next automatic dispatch.
        GoogleAnalytics.getInstance(ResourceProxy.getInstance().getContext()).dispatchLocalHits();
    }

    public static void sendPageView(Context context, String screenName) {
        // Goes to every tracker GaTrackerRegistry holds, which also keeps the screen name on each
        // tracker for its later hits.
        GaTrackerRegistry.sendScreenView(screenName);
    }

    public static void sendPurchase(Context context, String skuIdList, String skuNameList, String currency, int totalQty,
                                    ShoppingCartV4 shoppingCartV4, String transactionId) {
        // The event's value is the cart's total payment, not a sum over the skus; transaction_id
        // is added on top of the shared product keys.
        Bundle param = products(skuIdList, skuNameList, currency, totalQty);
        param.putString("transaction_id", transactionId);
        // Currency.getInstance throws IllegalArgumentException for a code that is not an ISO 4217
        // currency, so currency must be such a code, e.g. "TWD".
        FacebookSdkHelper.logPurchase(context, shoppingCartV4.getShoppingCartData().getTotalPayment(),
                Currency.getInstance(currency), param);
    }

    public static void sendCartItems(Context context, String skuIdList, String skuNameList, String currency, int totalQty,
                                     ShoppingCartV4 shoppingCartV4) {
        // Logged as initiated checkout, with the whole cart's total payment as its value and the
        // caller's id and name lists passed through unchanged.
        FacebookManager.getInstance().logValueEvent(context, AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT,
                shoppingCartV4.getShoppingCartData().getTotalPayment(),
                products(skuIdList, skuNameList, currency, totalQty));
    }

    public static void sendAddToCart(Context context, double price, int id, String name, String currency) {
        // price becomes the event's value; the bundle carries only this one product.
        FacebookManager.getInstance().logValueEvent(context, AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price,
                product(id, name, currency));
    }

    /** "Buy now" puts the product in the cart as well, so it is the same Facebook event. */
    public static void sendGoToCart(Context context, double price, int id, String name, String currency) {
        FacebookManager.getInstance().logValueEvent(context, AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price,
                product(id, name, currency));
    }

    public static void sendProductView(Context context, double price, int id, String name, String currency, String source) {
        Bundle param = product(id, name, currency);
        // source goes in only when non-null, so views without one carry just the product keys.
        if (source != null) {
            param.putString("source", source);
        }
        FacebookManager.getInstance().logValueEvent(context, AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, param);
    }

    public static void sendRegistration(Context context) {
        // Both registration events differ only in the method text, which is read from the app's
        // string resources.
        registration(context, context.getString(AppResources.StringIds.appflyer_use_91_register));
    }

    public static void sendFacebookRegistration(Context context) {
        registration(context, context.getString(AppResources.StringIds.appflyer_use_fb_register));
    }

    public static void sendSearch(Context context, String keyword) {
        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT);
        param.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, keyword);
        // No value is attached: search goes through logEvent, not logValueEvent.
        FacebookSdkHelper.logEvent(context, AppEventsConstants.EVENT_NAME_SEARCHED, param);
    }

    public static void sendAddToWishlist(Context context, double payment, int id, String name, String currency) {
        // payment is the event's value, the same way price is for the cart events.
        FacebookManager.getInstance().logValueEvent(context, AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, payment,
                product(id, name, currency));
    }

    private static void registration(Context context, String method) {
        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, method);
        FacebookSdkHelper.logEvent(context, AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, param);
    }

    /**
     * Example: id 5, name "Mug", currency "TWD" gives content_id "5", description "(5)Mug" and
     * currency "TWD"; here content_id is the bare id text.
     */
    private static Bundle product(int id, String name, String currency) {
        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT);
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(id));
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, String.format("(%d)%s", id, name));
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        return param;
    }

    /**
     * Carries the id and name lists as the caller built them, plus num_items; nothing here parses
     * or counts them, so totalQty is not checked against the list lengths.
     */
    private static Bundle products(String skuIdList, String skuNameList, String currency, int totalQty) {
        Bundle param = new Bundle();
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT);
        param.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, skuIdList);
        param.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, skuNameList);
        param.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        param.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, totalQty);
        return param;
    }
}
