/*
 * Keeps the eCoupon dialog state in the app's default SharedPreferences. This covers flags for
 * dialogs shown and first-download items picked, the opt-out and broadcast flags, the last trigger
 * time, and the list of drawn-out eCoupons stored as Gson JSON. Every writer uses commit(), which
 * writes synchronously, so a read right after a write sees the new value. ECouponDialogManager
 * reads these values to gate and choose its dialog, and writes them when one is shown.
 */
package com.torlanix.ecoupon;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.ecoupon.ECouponShopECoupon;
import com.torlanix.data.model.ecoupon.ECouponShopECouponList;

import java.util.Calendar;
import java.util.HashMap;

public final class ECouponPreferences {

    /**
     * These keys share the app-wide default preferences file. The two dialog-shown keys are also
     * read as literal strings by ECouponDialogManager, so renaming them here alone splits the two.
     */
    private static final String ECOUPON_NEVER_MENTION = "com.ecouponshare.never.mention";

    private static final String ECOUPON_BROADCAST = "com.ecouponshare.broadcast";

    private static final String ECOUPON_PROMOTION = "com.ecouponshare.promotion";

    private static final String ECOUPON_LAST_TRIGGER = "com.ecouponshare.last.trigger";

    private static final String ECOUPON_IS_FIRST_DOWNLOAD_DIALOG_SHOWED = "com.ecoupon.is.firstdownload.dialog.showed";

    private static final String ECOUPON_IS_FIRST_DOWNLOAD_PICKED = "com.ecoupon.is.firstdownload.picked";

    private static final String COUPON_IS_FIRST_DOWNLOAD_PICKED = "com.coupon.is.firstdownload.picked";

    private static final String COUPON_IS_FIRST_DOWNLOAD_DIALOG_SHOWED = "com.coupon.is.firstdownload.dialog.showed";

    /**
     * Package-private so that ECouponDialogManager can read the dialog-shown flags directly.
     */
    SharedPreferences sharedPreferences;

    public ECouponPreferences(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void setECouponFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ECOUPON_IS_FIRST_DOWNLOAD_DIALOG_SHOWED, true);
        editor.commit();
    }

    public void setCouponFirstDownloadDialogShown() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(COUPON_IS_FIRST_DOWNLOAD_DIALOG_SHOWED, true);
        editor.commit();
    }

    /**
     * Once set, isECouponFirstDownloadPicked returns true, and the first-download eCoupon dialog
     * is no longer chosen.
     */
    public void setECouponFirstDownloadPicked() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ECOUPON_IS_FIRST_DOWNLOAD_PICKED, true);
        editor.commit();
    }

    public boolean isECouponFirstDownloadPicked() {
        return sharedPreferences.getBoolean(ECOUPON_IS_FIRST_DOWNLOAD_PICKED, false);
    }

    public void setCouponFirstDownloadPicked() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(COUPON_IS_FIRST_DOWNLOAD_PICKED, true);
        editor.commit();
    }

    public boolean isCouponFirstDownloadPicked() {
        return sharedPreferences.getBoolean(COUPON_IS_FIRST_DOWNLOAD_PICKED, false);
    }

    public void setBroadcastEnabled(boolean broadcastEnabled) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ECOUPON_BROADCAST, broadcastEnabled);
        editor.commit();
    }

    /**
     * A missing key reads as false. A stored true stops every dialog at the start of
     * checkAndShowDialogs.
     */
    public boolean isNeverMentioned() {
        boolean neverShow = false;
        if (sharedPreferences.contains(ECOUPON_NEVER_MENTION)) {
            neverShow = sharedPreferences.getBoolean(ECOUPON_NEVER_MENTION, false);
        }
        return neverShow;
    }

    /**
     * The local is named neverShow, but it holds the broadcast flag. True blocks every dialog in
     * checkAndShowDialogs.
     */
    public boolean isBroadcastEnabled() {
        boolean neverShow = false;
        if (sharedPreferences.contains(ECOUPON_BROADCAST)) {
            neverShow = sharedPreferences.getBoolean(ECOUPON_BROADCAST, false);
        }
        return neverShow;
    }

    /**
     * Replaces the whole stored list. Callers read, append and save, so the stored list grows by
     * one entry per draw-out dialog.
     */
    public void saveECouponList(ECouponShopECouponList eCouponList) {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        // json
        String json = JsonHelper.gson.toJson(eCouponList);
        editor.putString(ECOUPON_PROMOTION, json);
        editor.commit();
    }

    /**
     * Returns null when nothing was ever saved, and callers then build a fresh list.
     */
    public ECouponShopECouponList getECouponList() {
        ECouponShopECouponList eCouponList = null;
        if (sharedPreferences.contains(ECOUPON_PROMOTION)) {
            String json = sharedPreferences.getString(ECOUPON_PROMOTION, "");
            eCouponList = JsonHelper.gson.fromJson(json, ECouponShopECouponList.class);
        }
        return eCouponList;
    }

    /**
     * Flattens every shop's eCoupon list into a map keyed by the Id as a string, so duplicate Ids
     * collapse to one key. Callers test membership with String.valueOf(Id).
     */
    static HashMap<String, Integer> buildECouponIdMap(ECouponShopECouponList shopECouponList) {
        HashMap<String, Integer> eCouponIdMap = new HashMap<>();
        for (ECouponShopECoupon eCouponShopECoupon : shopECouponList.ShopECouponList) {
            for (ECouponDetail eCouponDetail : eCouponShopECoupon.ECouponList) {
                eCouponIdMap.put(String.valueOf(eCouponDetail.Id),
                        eCouponDetail.Id);
            }
        }
        return eCouponIdMap;
    }

    /**
     * check if new day since last trigger
     *
     * @return TRUE if is
     */
    public boolean isNewDaySinceLastTrigger() {

        // Compares calendar day and year in the device's default time zone, not elapsed hours. For
        // example, 23:59 followed by 00:01 the next day counts as a new day. If the clock is set
        // back, this returns false until the stored day is passed.
        Calendar currentCalendar = Calendar.getInstance();
        int currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR);
        int currentYear = currentCalendar.get(Calendar.YEAR);

        Calendar lastTriggerCalendar = Calendar.getInstance();
        lastTriggerCalendar.setTimeInMillis(getLastTriggerTime());
        int lastTriggerDay = lastTriggerCalendar.get(Calendar.DAY_OF_YEAR);
        int lastTriggerYear = lastTriggerCalendar.get(Calendar.YEAR);

        return currentYear > lastTriggerYear || (currentYear == lastTriggerYear && currentDay > lastTriggerDay);
    }

    public void setLastTriggerTime(long triggerTime) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(ECOUPON_LAST_TRIGGER, triggerTime);
        editor.commit();
    }

    /**
     * Returns 0 when the key was never set. isNewDaySinceLastTrigger reads that as a day in 1970,
     * so the first check returns true.
     */
    private long getLastTriggerTime() {
        long lastTriggerLong = 0;
        if (sharedPreferences.contains(ECOUPON_LAST_TRIGGER)) {
            lastTriggerLong = sharedPreferences.getLong(ECOUPON_LAST_TRIGGER, 0);
        }
        return lastTriggerLong;
    }
}
