/*
 * Keeps an ad tracking id in the default shared preferences along with an expiry time one day
 * after it was saved. isTrackingIdValid reads both keys to tell whether the stored id may still be
 * used.
 */
package com.torlanix.adtracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.base.utils.date.DateUtils;

public final class AdTrackingHelper {
    public SharedPreferences prefs;

    public AdTrackingHelper(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void saveAdTrackingId(String id) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString("AdTrackingHelper.adtrackid", id);
        // The stored time is the expiry, not the save time: saving at time T stores T plus one
        // day's milliseconds.
        editor.putLong("AdTrackingHelper.timekey", System.currentTimeMillis() + DateUtils.daysToMillis(1L));
        // commit writes synchronously, so a later isTrackingIdValid on this thread already sees
        // the new id and expiry.
        editor.commit();
    }

    public final boolean hasAdTrackingId() {
        return this.prefs.contains("AdTrackingHelper.adtrackid");
    }

    public final String getAdTrackingId() {
        return this.prefs.getString("AdTrackingHelper.adtrackid", "");
    }

    public final boolean isTrackingIdValid() {
        if (hasAdTrackingId()) {
            // -1 stands for a missing expiry key, which counts as expired.
            long timeExpire = this.prefs.getLong("AdTrackingHelper.timekey", -1);
            return timeExpire != -1 && timeExpire > System.currentTimeMillis();
        }
        return false;
    }
}
