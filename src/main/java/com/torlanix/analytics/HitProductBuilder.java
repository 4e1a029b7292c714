/*
 * Collects one product's parameters under unnumbered keys through chained setters, all of which
 * end in setParam.
 */
package com.torlanix.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * One product of a hit sent through GaHitSender; AppTrackerHub.HitBuilder numbers its keys (pr1id, pr1nm...).
 */
public final class HitProductBuilder {

    Map<String, String> params = new HashMap<>();

    public HitProductBuilder setId(String id) {
        return setParam("id", id);
    }

    public HitProductBuilder setName(String name) {
        return setParam("nm", name);
    }

    /**
     * String.valueOf(double) always keeps a decimal part: 10 gives "10.0" and 12.5 gives "12.5".
     */
    public HitProductBuilder setPrice(double price) {
        return setParam("pr", String.valueOf(price));
    }

    public HitProductBuilder setQuantity(int quantity) {
        return setParam("qt", String.valueOf(quantity));
    }

    public HitProductBuilder setParam(String key, String value) {
        // A null value leaves the key absent, or keeps a value set earlier, instead of storing
        // null.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }
}
