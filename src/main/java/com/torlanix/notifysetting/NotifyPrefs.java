/*
 * Reads and writes notification and referee settings in one private SharedPreferences file.
 * Boolean reads go through getBooleanPref, which picks a default for each key and turns a stored
 * value of the wrong type into false. Email and SMS toggles also copy the new flag into a JSON
 * object stored under pref_email_notify_data. Every write uses commit, so it is finished before
 * the method returns.
 */
package com.torlanix.notifysetting;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.notify.EmailNotificationData;

public class NotifyPrefs {

    private static final String TAG = "b";

    /**
     * Opened once in the constructor; other classes in the package read it directly.
     */
    SharedPreferences preferences;

    public NotifyPrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final boolean isServiceReplyEnabled() {
        return getBooleanPref("pref_serv_reply", preferences);
    }

    public final boolean isPromotionEnabled() {
        return getBooleanPref("pref_promotion", preferences);
    }

    public final boolean isPriceDropEnabled() {
        return getBooleanPref("pref_price_drop", preferences);
    }

    public final boolean isTradesOrderEnabled() {
        return getBooleanPref("pref_trades_order", preferences);
    }

    public final boolean isEcouponEnabled() {
        return getBooleanPref("pref_ecoupon", preferences);
    }

    /**
     * Reads the flag that setRefereeLogin writes; an unset value reads as false.
     */
    public final boolean isRefereeLoggedIn() {
        return getBooleanPref("newrefereelogin", preferences);
    }


    /**
     * The settings builder reads the store and the name back to build the referee row text.
     */
    public final void setRefereeStore(String s) {
        preferences.edit().putString("newrefereeStore", s).commit();
    }

    public final void setRefereeName(String s) {
        preferences.edit().putString("newrefereeName", s).commit();
    }

    public final void setRefereeLogin(boolean b) {
        preferences.edit().putBoolean("newrefereelogin", b).commit();
    }

    /**
     * Reads directly rather than through getBooleanPref, so a non-boolean value under this key
     * throws ClassCastException instead of giving false.
     */
    public final boolean isRefereeBindMan() {
        return preferences.getBoolean("newrefereebindman", false);
    }

    /**
     * Flips the flag, reading it with that key's own default. Example: pref_email_promotion never
     * set reads true, so false is written.
     */
    void toggleEmailPref(String prefKey, SharedPreferences preferences) {
        boolean b = getBooleanPref(prefKey, preferences);
        preferences.edit().putBoolean(prefKey, !b).commit();
    }

    /**
     * Rewrites the JSON object so the field matching prefKey mirrors the flag already stored; call
     * it after toggleEmailPref so the new value is the one copied. When fromJson gives null
     * nothing is written, and an unlisted key leaves the object unchanged but still saves it
     * again.
     */
    void updateEmailNotifyData(String prefKey, SharedPreferences preferences) {
        String json = preferences.getString("pref_email_notify_data", "");
        EmailNotificationData notifyData;

        notifyData = JsonHelper.JsonUtils.fromJson(json, EmailNotificationData.class);

        if (null != notifyData) {
            switch (prefKey) {
                case "pref_email_promotion":
                    notifyData.setIsEnableEDM(getBooleanPref(prefKey, preferences));
                    break;
                case "pref_email_price_drop":
                    notifyData.setIsEnablePriceReduction(getBooleanPref(prefKey, preferences));
                    break;
                case "pref_email_trades_order":
                    notifyData.setIsEnableTradesOrder(getBooleanPref(prefKey, preferences));
                    break;
                case "pref_sms_promote":
                    notifyData.setIsEnableEdmSMS(getBooleanPref(prefKey, preferences));
                    break;
                default:
                    break;
            }
            preferences.edit().putString("pref_email_notify_data", JsonHelper.JsonUtils.toJson(notifyData)).commit();
        }
    }

    /**
     * The three email keys default to true and every other key to false, so an unset email option
     * shows as on while an unset SMS or app option shows as off.
     */
    static boolean getBooleanPref(String key, SharedPreferences preferences) {
        try {
            switch (key) {
                case "pref_email_promotion":
                case "pref_email_price_drop":
                case "pref_email_trades_order":
                    return preferences.getBoolean(key, true);
                default:
                    return preferences.getBoolean(key, false);
            }

        } catch (ClassCastException e) {
            new StringBuilder()
                    .append("cannot cast key ").append(key).append(" to boolean");
            return false;
        }
    }
}
