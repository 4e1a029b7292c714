/*
 * Forwards each call of the base tracker interface to one static method of AnalyticsTracker. init
 * sets up the trackers from the application context, and start does nothing.
 */
package com.torlanix.analytics;

import android.app.Application;
import android.content.Context;

/**
 * The tracker behind base.analytics.AnalyticsProxy, which the screens call: it hands each call to
 * the app's trackers in AnalyticsTracker (set up by initTrackers at start).
 */
public final class AnalyticsProxyTracker implements com.torlanix.base.analytics.AnalyticsTracker {

    @Override
    public void init(Context context) {
        // Takes the application context from whatever context is passed, so an activity may be
        // handed in.
        AnalyticsTracker.initTrackers((Application) context.getApplicationContext());
    }

    @Override
    public void trackScreen(String screenName) {
        // Screen views go out with the name only; the other two arguments are passed as null.
        AnalyticsTracker.trackScreenView(screenName, null, null);
    }

    @Override
    public void trackEvent(String category, String action, String label) {
        AnalyticsTracker.trackEvent(category, action, label);
    }

    @Override
    public void trackAction(String category, String action) {
        AnalyticsTracker.trackPair(category, action);
    }

    @Override
    public void trackEventWithValue(String category, String action, String label, Long value) {
        // The label and value are handed to trackTiming rather than trackEvent.
        AnalyticsTracker.trackTiming(category, action, label, value);
    }

    /** GA holds hits back and sends them in batches: the screens flush them out when they stop. */
    @Override
    public void flush() {
        AnalyticsTracker.dispatchPending();
    }

    /** The trackers start in init, at the app's start. */
    @Override
    public void start(Context context) {
    }

    @Override
    public void trackTransaction(String id, String name, Double revenue, String currency) {
        AnalyticsTracker.trackEvent(currency, id, name);
    }

    /** Called when a product is taken off the favourites (FavoritePopBox): remove_from_wishlist. */
    @Override
    public void trackPurchase(String id, String name, Double price) {
        AnalyticsTracker.trackWishlistRemove(id, name, price);
    }
}
