/*
 * Keeps one Announcement as a Gson JSON string under a single key in the app's default
 * SharedPreferences. save overwrites it, load parses it back or returns a new Announcement when
 * the key is absent, and removeCache deletes the key.
 */
package com.torlanix.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.appmain.Announcement;

/**
 * Storage class
 */
public final class AnnouncementStore {

    public static String KEY = "com.announcementsharepreferences.actions";

    public SharedPreferences prefs;

    public AnnouncementStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final void save(Announcement data) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY, JsonHelper.gson.toJson(data));
        // commit writes synchronously, so a load right after save sees the new data.
        editor.commit();
    }

    public final Announcement load() {
        if (prefs.contains(KEY)) {

            // deserialize
            String json = prefs.getString(KEY, "");
            Announcement object = JsonHelper.gson.fromJson(json, Announcement.class);

            return object;
        } else {
            return new Announcement();
        }
    }

    /** Forgets every remembered "once" action. */
    public final void removeCache() {
        prefs.edit().remove(KEY).commit();
    }
}
