/*
 * Two static senders for cart events. sendAddToCart builds one GA event hit and sends it to every
 * tracker in GaTrackerRegistry, then, when the build has AppsFlyer, builds an af_add_to_cart data
 * map. sendCartItems builds only the af_initiated_checkout map, under the same check.
 */
package com.torlanix.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.torlanix.AppResources;
import com.torlanix.base.config.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart ecommerce: the GA "add" product action (with the button's wording as the event action) and
 * the AppsFlyer cart events, for builds configured with AppsFlyer.
 */
public final class GaEcommerceSender {

    public static void sendAddToCart(Context context, double price, int position, int id, String name, String currency,
                                     int qty, String eventWording) {
        // Example: id 42 named Tea gives product id 42, with name and label (42)Tea.
        Product product = new Product()
                .setId(String.valueOf(id))
                .setName(String.format("(%d)%s", id, name))
                .setPrice(price)
                .setQuantity(qty);
        Map<String, String> hit = new HitBuilders.EventBuilder()
                .setCategory(context.getString(AppResources.StringIds.ga_category_shoppingcart))
                .setAction(eventWording)
                .setLabel(String.format("(%d)%s", id, name))
                .addProduct(product)
                .setProductAction(new ProductAction(ProductAction.ACTION_ADD))
                .build();
        // The same built map goes to each registered tracker; with none registered, nothing is
        // sent to GA.
        for (Tracker tracker : GaTrackerRegistry.trackers.values()) {
            tracker.send(hit);
        }

        // The returned instance is not used; only the static hasAppsFlyer check decides.
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("af_price", price);
            // The list position is what goes out as af_content_type here.
            eventData.put("af_content_type", position);
            eventData.put("af_content_id", id);
            eventData.put("af_description", name);
            eventData.put("af_currency", currency);
            eventData.put("af_quantity", qty);
            com.appsflyer.e.a().a(context, "af_add_to_cart", eventData);
        }
    }

    /** The lists run over the same cart lines; the price sent is the sum of average payment times quantity. */
    public static void sendCartItems(Context context, List<Integer> categoryIds, List<Integer> salePageIds,
                                     List<String> names, List<Integer> quantities, String currency, List<Double> payments) {
        AppConfig.getInstance();
        if (AppConfig.hasAppsFlyer()) {
            double price = 0;
            int qty = 0;
            // The loop runs over salePageIds, so payments and quantities must be at least as long
            // and hold no nulls. Example: payments 100.0 and 50.0 with quantities 2 and 1 give
            // price 250.0 and qty 3.
            for (int i = 0; i < salePageIds.size(); i++) {
                price += payments.get(i) * quantities.get(i);
                qty += quantities.get(i);
            }
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("af_price", price);
            // The category, id and name lists go out whole, not summed.
            eventData.put("af_content_type", categoryIds);
            eventData.put("af_content_id", salePageIds);
            eventData.put("af_description", names);
            eventData.put("af_quantity", qty);
            eventData.put("af_currency", currency);
            com.appsflyer.e.a().a(context, "af_initiated_checkout", eventData);
        }
    }
}
