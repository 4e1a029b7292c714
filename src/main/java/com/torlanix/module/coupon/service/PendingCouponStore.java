/*
 * Persists pending coupon state in the app's default SharedPreferences under fixed keys: a coupon
 * code that can be saved and read, a coupon id that can be read and removed, and a first-download
 * flag that can be removed. CouponKeyinPresenter saves the code here when a logged-out user
 * submits one.
 */
package com.torlanix.module.coupon.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PendingCouponStore {

    private static final String PREF_KEY_COUPON_ID = "com.torlanix.module.coupon.pending_coupon_id";
    private static final String PREF_KEY_COUPON_IS_FIRST_DOWNLOAD = "com.torlanix.module.coupon.pending_coupon_is_first_download";
    private static final String PREF_KEY_PENDING_CODE = "com.torlanix.module.coupon.pending_code_coupon_code";

    public final SharedPreferences preferences;

    public PendingCouponStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final int getPendingCouponId() {
        // Returns -1 when no id is stored.
        return preferences.getInt(PREF_KEY_COUPON_ID, -1);
    }

    public final void clearPendingCouponId() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PREF_KEY_COUPON_ID);
        // apply() writes to disk in the background, and in-memory reads see the removal at once.
        editor.apply();
    }

    public final void clearPendingFirstDownload() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(PREF_KEY_COUPON_IS_FIRST_DOWNLOAD);
        editor.apply();
    }

    public final void setPendingCouponCode(String couponCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PREF_KEY_PENDING_CODE, couponCode);
        editor.apply();
    }

    public final String getPendingCouponCode() {
        // Falls back to an empty string when no code has been saved.
        return preferences.getString(PREF_KEY_PENDING_CODE, "");
    }
}
