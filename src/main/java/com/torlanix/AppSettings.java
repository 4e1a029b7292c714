/*
 * Wraps one private SharedPreferences file, opened lazily through prefs() on the first read or
 * write, for the push token, installation GUID and member fields. getGuid creates the GUID on its
 * first call, and getClientId and getText both return it. Only the auth token comes from
 * elsewhere, from AuthPreferences.
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.repo.preferences.AuthPreferences;
import com.torlanix.base.resources.ResourceProxy;

import java.util.UUID;

/**
 * The app's own settings store (push token, device GUID, member card), apart from the member
 * preferences. The preferences are opened on first use.
 */
public class AppSettings implements com.torlanix.base.callback.TextProvider {

    public SharedPreferences preferences;

    public AppSettings() {
    }

    /**
     * Needs ResourceProxy to already hold a context; calling it again simply reopens the same
     * named file.
     */
    public final void initPreferences() {
        preferences = ResourceProxy.getInstance().getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    /**
     * Every accessor goes through here, so no caller has to call initPreferences first.
     */
    private SharedPreferences prefs() {
        if (preferences == null) {
            initPreferences();
        }
        return preferences;
    }

    public final boolean contains(String key) {
        return prefs().contains(key);
    }

    /** This installation's GUID, made and kept when it is first asked for. */
    public final String getGuid() {
        // Example: a first call finds no key and stores a random UUID with apply. The read below
        // sees it at once because apply updates the in-memory copy before the disk write, and
        // later calls return that same value.
        if (!contains("com.torlanix.app.guid")) {
            putString("com.torlanix.app.guid", UUID.randomUUID().toString());
        }
        return prefs().getString("com.torlanix.app.guid", null);
    }

    /** The member's auth token, as the server's auth cookie gave it. */
    public final String getToken() {
        return AuthPreferences.getInstance(ResourceProxy.getInstance().getContext()).getAuthCookie();
    }

    /** Remembers the push token the server accepted, so it is not registered again. */
    public final void saveGcmToken(String token) {
        prefs().edit().putString("com.torlanix.gcm.token", token).apply();
    }

    /** The member's card id in this shop; cleared with the member data at logout. */
    public final void setMemberCardId(int cardId) {
        prefs().edit().putInt("com.login.member.member.cardid", cardId).apply();
    }

    public final void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The member code saved with the member data, or "" when no member is stored. */
    public final String getMemberId() {
        return prefs().getString("com.login.member.member.code", "");
    }

    /** The analytics user id: the stored member, "" when there is none. */
    public final String getUserId() {
        return getMemberId();
    }

    /** The analytics client id: this installation's GUID. */
    public final String getClientId() {
        return getGuid();
    }

    // --- login ---
    /** The text the login screens send as this installation's id: its GUID. */
    @Override
    public String getText() {
        return getGuid();
    }
}
