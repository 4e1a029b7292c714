// Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics; its -impl part is not served on
// Maven Central). No network: trackers keep the hits they are sent in memory (Tracker.sentHits).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Ignored here, unlike Google Analytics, where dry run keeps hits from being sent.
     */
    public void setDryRun(boolean dryRun) {
    }

    public void setLocalDispatchPeriod(int seconds) {
    }

    /** Hits are kept, not queued, so there is nothing to dispatch. */
    public void dispatchLocalHits() {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
