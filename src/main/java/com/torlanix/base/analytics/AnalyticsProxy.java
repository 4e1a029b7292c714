/*
 * Forwards every AnalyticsTracker call unchanged to a delegate, behind one lazily created shared
 * instance. The menu action providers reach analytics through getInstance(), so the concrete
 * tracker is chosen by assigning delegate. Each method dereferences delegate, so it must be set
 * before the first call.
 */
package com.torlanix.base.analytics;

import android.content.Context;

public class AnalyticsProxy implements AnalyticsTracker {

    /**
     * No method here assigns it, and each forwarding method reads it at call time, so a
     * reassignment applies from the next call.
     */
    public AnalyticsTracker delegate;
    private static volatile AnalyticsProxy instance = null;

    /**
     * Returns the shared proxy, created lazily.
     */
    public static AnalyticsProxy getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the recheck under the class lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (AnalyticsProxy.class) {
                if (instance == null) {
                    instance = new AnalyticsProxy();
                }
            }
        }
        return instance;
    }

    @Override
    public final void flush() {
        delegate.flush();
    }

    @Override
    public final void trackScreen(String screenName) {
        delegate.trackScreen(screenName);
    }

    @Override
    public final void trackEvent(String category, String action, String label) {
        delegate.trackEvent(category, action, label);
    }

    @Override
    public final void trackAction(String category, String action) {
        delegate.trackAction(category, action);
    }

    @Override
    public final void trackEventWithValue(String category, String action, String label, Long value) {
        delegate.trackEventWithValue(category, action, label, value);
    }

    @Override
    public final void init(Context context) {
        delegate.init(context);
    }

    @Override
    public final void start(Context context) {
        delegate.start(context);
    }

    @Override
    public final void trackTransaction(String transactionId, String name, Double revenue, String currency) {
        delegate.trackTransaction(transactionId, name, revenue, currency);
    }

    @Override
    public final void trackPurchase(String product, String category, Double amount) {
        delegate.trackPurchase(product, category, amount);
    }
}
