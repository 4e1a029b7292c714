package com.torlanix.base.analytics;

import android.content.Context;

/**
 * Analytics backend contract that AnalyticsProxy forwards to.
 */
public interface AnalyticsTracker {

    /**
     * Initializes the tracker.
     */
    void init(Context context);


    /**
     * Tracks a page view.
     *
     * @param screenName name of the current screen
     */
    void trackScreen(String screenName);


    /**
     * Tracks a simple event with additional properties
     *
     * @param category   event category
     * @param action     event action
     * @param label      additional description for the event
     */
    void trackEvent(String category, String action, String label);


    /**
     * Tracks a simple action without any additional data.
     *
     * @param category  event category
     * @param action    event action
     */
    void trackAction(String category, String action);


    /**
     * Tracks a simple event with additional properties and numerical value
     *
     * @param category   event category
     * @param action     event action
     * @param label      additional description for the event
     * @param value      a numeric value associated with the event
     */
    void trackEventWithValue(String category, String action, String label, Long value);


    /**
     * Flushes the tracker.
     */
    void flush();

    /**
     * Starts tracking for the given context.
     */
    void start(Context context);

    /**
     * Revenue and currency are boxed, so callers may pass null. How null is handled depends on the
     * implementation.
     */
    void trackTransaction(String id, String name, Double revenue, String currency);

    /**
     * Price is a boxed Double and may be null. The names differ from AnalyticsProxy's parameter
     * names but the argument order is the same.
     */
    void trackPurchase(String id, String name, Double price);
}
