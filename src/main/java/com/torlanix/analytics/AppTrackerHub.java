/*
 * Builds Measurement Protocol style hits as string maps and hands them to the GaHitSender in the
 * package-private sender field, which must be set before any send. HitBuilder starts an event hit;
 * product entries go in under numbered keys, and build merges in an optional HitAction.
 * ScreenBuilder starts a screen view. Checkout and purchase hits both use withProducts to list
 * every cart line.
 */
package com.torlanix.analytics;

import android.net.Uri;
import android.text.TextUtils;

import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's own measurement hits (events, screen views, checkout and purchase) through its sender.
 */
public final class AppTrackerHub {

    GaHitSender sender;

    public void sendEvent(String category, String action) {
        sender.sendHit(new HitBuilder().setCategory(category).setAction(action).build());
    }

    /**
     * The custom dimensions are added after the hit is built, so a key they share with it
     * overrides the category, action or label.
     */
    public void sendEvent(String category, String action, String label, HashMap<String, String> customDimension) {
        Map<String, String> hit = new HitBuilder().setCategory(category).setAction(action).setLabel(label).build();
        if (customDimension != null) {
            hit.putAll(customDimension);
        }
        sender.sendHit(hit);
    }

    public void sendScreenView(String screenName) {
        // The screen name is set on the sender, not put in the hit map; the hit itself carries
        // only the screen-view type.
        sender.contentDescription = screenName;
        sender.sendHit(new ScreenBuilder().params);
    }

    public void setPageTitle(String title) {
        sender.documentTitle = title;
    }

    public void sendCheckoutStep(ShoppingCartV4 shoppingCartV4, int step) {
        HitBuilder hitBuilder = withProducts(shoppingCartV4);
        hitBuilder.action = new HitAction("checkout").setCheckoutStep(step);
        sender.sendHit(hitBuilder.build());
    }

    public void sendPurchase(String transactionId, ShoppingCartV4 shoppingCartV4) {
        HitBuilder hitBuilder = withProducts(shoppingCartV4);
        HitAction action = new HitAction("purchase");
        // ti and tr are the transaction id and revenue; tr is the cart's total payment turned into
        // text.
        action.params.put("ti", transactionId);
        action.params.put("tr", String.valueOf(shoppingCartV4.getShoppingCartData().getTotalPayment()));
        hitBuilder.action = action;
        sender.sendHit(hitBuilder.build());
    }

    /** An event hit carrying every cart line as a product, named "(id)title" as the GA hits are. */
    private static HitBuilder withProducts(ShoppingCartV4 shoppingCartV4) {
        HitBuilder hitBuilder = new HitBuilder();
        // Lines are numbered across all groups in order, so a cart with two groups of two lines
        // yields products 1 to 4.
        for (SalePageGroupList g : shoppingCartV4.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList l : g.getSalePageList()) {
                String sku = l.getSalePageId().toString();
                hitBuilder.addProduct(new HitProductBuilder()
                        .setId(sku)
                        .setName(String.format("(%s)%s", sku, l.getTitle()))
                        .setPrice(l.getAveragePayment())
                        .setQuantity(l.getQty()));
            }
        }
        return hitBuilder;
    }

    public static final class HitBuilder {

        public Map<String, String> params = new HashMap<>();
        public HitAction action;
        private int productCount;

        public HitBuilder() {
            params.put("t", "event");
        }

        public HitBuilder setCategory(String category) {
            return set("ec", category);
        }

        public HitBuilder setAction(String action) {
            return set("ea", action);
        }

        public HitBuilder setLabel(String label) {
            return set("el", label);
        }

        /**
         * Each product key k is stored as pr, then the product's running number, then k: pr1k for
         * the first product and pr2k for the second.
         */
        public HitBuilder addProduct(HitProductBuilder product) {
            productCount++;
            for (Map.Entry<String, String> e : product.params.entrySet()) {
                params.put("pr" + productCount + e.getKey(), e.getValue());
            }
            return this;
        }

        private HitBuilder set(String key, String value) {
            // A null value leaves the key out instead of storing null.
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Map<String, String> build() {
            // Copying leaves params unchanged, so build can be called again; the action's keys are
            // added last and override any equal key.
            Map<String, String> hit = new HashMap<>(params);
            if (action != null) {
                hit.putAll(action.params);
            }
            return hit;
        }

        /** The "dl" value for a link: its query as "?query", the form trackCampaign uses; null without one. */
        public static String toDeepLink(String url) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            String query = Uri.parse(url).getEncodedQuery();
            // Example: a link whose encoded query is a=1&b=2 gives ?a=1&b=2; a link without a
            // query gives null.
            return TextUtils.isEmpty(query) ? null : "?" + query;
        }
    }

    public static final class ScreenBuilder {

        public Map<String, String> params = new HashMap<>();

        public ScreenBuilder() {
            params.put("t", "screenview");
        }

        /** Each entry becomes custom dimension "cd" + its key, e.g. "5" -> "cd5". */
        public ScreenBuilder setCustomDimensions(Map<String, String> dimensions) {
            for (Map.Entry<String, String> e : dimensions.entrySet()) {
                // Null values are skipped, so no cd key is written for them.
                if (e.getValue() != null) {
                    params.put("cd" + e.getKey(), e.getValue());
                }
            }
            return this;
        }
    }
}
