/*
 * Sends Google Analytics hits to every tracker in the static trackers map. Event and commerce hits
 * are built once with HitBuilders and then sent to each tracker by send. Screen views and page
 * titles instead set state on each tracker. Commerce hits for a cart list every cart line through
 * withProducts. trackers must be assigned before any method runs, since every method loops over
 * it.
 */
package com.torlanix.analytics;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.Map;

/**
 * The Google Analytics trackers AnalyticsTracker.initTrackers builds (the app's own property and the
 * global one); every hit here goes to each of them.
 */
public final class GaTrackerRegistry {

    /**
     * Keys of trackers, one for each Google Analytics property a hit goes to.
     */
    public enum TrackerKind {
        APP_TRACKER, GLOBAL_TRACKER
    }

    /**
     * Null until assigned; every method here iterates its values and throws NullPointerException
     * before that.
     */
    public static Map<TrackerKind, Tracker> trackers;

    public static void sendEvent(String category, String action) {
        send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    public static void sendEvent(String category, String action, String label) {
        send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public static void sendScreenView(String screenName) {
        // The screen name stays set on each tracker, so later event hits from the same tracker
        // carry it too.
        for (Tracker tracker : trackers.values()) {
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public static void setPageTitle(String title) {
        for (Tracker tracker : trackers.values()) {
            // Only sets the title; it goes out with the next hit each tracker sends.
            tracker.setTitle(title);
        }
    }

    public static void sendProductDetail(int id, String name, Double price) {
        // Example: id 42 and name "Mug" give id "42" and name "(42)Mug", the same form
        // GaEventHelper uses for Facebook descriptions.
        Product product = new Product()
                .setId(String.valueOf(id))
                .setName(String.format("(%d)%s", id, name));
        // A null price leaves the product without a price instead of sending zero.
        if (price != null) {
            product.setPrice(price);
        }
        send(new HitBuilders.EventBuilder()
                .addProduct(product)
                .setProductAction(new ProductAction(ProductAction.ACTION_DETAIL))
                .build());
    }

    public static void sendCheckoutStep(ShoppingCartV4 shoppingCartV4, int step) {
        send(withProducts(shoppingCartV4)
                .setProductAction(new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(step))
                .build());
    }

    public static void sendPurchase(String transactionId, ShoppingCartV4 shoppingCartV4) {
        // Revenue is the cart's total payment, not a sum of the lines' prices.
        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(transactionId)
                .setTransactionRevenue(shoppingCartV4.getShoppingCartData().getTotalPayment());
        send(withProducts(shoppingCartV4)
                .setProductAction(productAction)
                .build());
    }

    /** An event carrying every cart line as a product, named "(id)title". */
    private static HitBuilders.EventBuilder withProducts(ShoppingCartV4 shoppingCartV4) {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        // Lines of all groups are flattened into one list of products; an empty cart gives an
        // event with no products.
        for (SalePageGroupList g : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList l : g.getSalePageList()) {
                // getSalePageId() must not be null here; e.g. id 123 and title "Tea" give product
                // "123" named "(123)Tea".
                String sku = l.getSalePageId().toString();
                builder.addProduct(new Product()
                        .setId(sku)
                        .setName(String.format("(%s)%s", sku, l.getTitle()))
                        .setPrice(l.getAveragePayment())
                        .setQuantity(l.getQty()));
            }
        }
        return builder;
    }

    private static void send(Map<String, String> hit) {
        for (Tracker tracker : trackers.values()) {
            tracker.send(hit);
        }
    }
}
