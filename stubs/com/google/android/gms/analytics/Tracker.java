// Stand-in for Google Analytics' Tracker (play-services-analytics, not served on Maven Central).
// send() keeps each hit, with the fields set on the tracker, in sentHits so tests can read what was sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    public static final List<Map<String, String>> sentHits = new ArrayList<>();

    private final Map<String, String> fields = new HashMap<>();

    Tracker(String trackingId) {
        fields.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void setSampleRate(double sampleRate) {
        set("&sf", String.valueOf(sampleRate));
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    public void setAppName(String appName) {
        set("&an", appName);
    }

    public void setTitle(String title) {
        set("&dt", title);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * Kept in sentHits here, unlike Google Analytics' Tracker, which queues the hit for dispatch
     * to its servers.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        synchronized (sentHits) {
            sentHits.add(hit);
        }
    }
}
