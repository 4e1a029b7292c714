/*
 * Holds the product-action parameters of a hit as a map, with the action always set by the
 * constructor.
 */
package com.torlanix.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Product action of a hit sent through GaHitSender ("pa": detail, click, add, checkout, purchase).
 */
public final class HitAction {

    public Map<String, String> params = new HashMap<>();

    public HitAction(String action) {
        params.put("pa", action);
    }

    /**
     * Adds cos, so step 2 is stored as "2", and returns this for chaining.
     */
    public HitAction setCheckoutStep(int step) {
        params.put("cos", String.valueOf(step));
        return this;
    }
}
