/*
 * Reads and writes the shop's third-party login switch in the app's private shared preferences,
 * through the application context.
 */
package com.torlanix.data;

import com.torlanix.TorlaNixApp;

import android.content.Context;

/**
 * Shop-wide switches the server hands the app, kept in the app's preferences.
 */
public final class ShopSettings {

    private ShopSettings() {
    }

    /** Whether the shop lets its own (third-party) accounts log in; off unless the shop turned it on. */
    public static boolean isThirdPartyLoginEnabled() {
        // The file name and key must match the setter's; apply updates the in-memory copy at once,
        // so a read right after a write sees the new value.
        return TorlaNixApp.getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getBoolean("com.torlanix.shop.thirdPartyLogin", false);
    }

    /** Kept from the welcome page's shop settings. */
    public static void setThirdPartyLoginEnabled(boolean enabled) {
        TorlaNixApp.getContext().getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .edit().putBoolean("com.torlanix.shop.thirdPartyLogin", enabled).apply();
    }
}
