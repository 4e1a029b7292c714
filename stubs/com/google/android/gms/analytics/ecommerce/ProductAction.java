// Stand-in for Google Analytics' ecommerce ProductAction (play-services-analytics, not served on Maven Central).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) {
        params.put("&pa", action);
    }

    public ProductAction setCheckoutStep(int step) {
        params.put("&cos", String.valueOf(step));
        return this;
    }

    public ProductAction setTransactionId(String transactionId) {
        if (transactionId != null) {
            params.put("&ti", transactionId);
        }
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        params.put("&tr", String.valueOf(revenue));
        return this;
    }

    public ProductAction setProductActionList(String listName) {
        if (listName != null) {
            params.put("&pal", listName);
        }
        return this;
    }

    /** The hit parameters for this action. */
    public Map<String, String> build() {
        return new HashMap<>(params);
    }
}
