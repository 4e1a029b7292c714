/*
 * Keeps the shop name as one string in the app's shared preference file, read and written under a
 * single key.
 */
package com.torlanix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop's name; the side menu saves it from the shop introduction, the CMS pages and the
 * member card read it.
 */
public class ShopInfoPrefs {

    public SharedPreferences preferences;

    public ShopInfoPrefs(Context context) {
        preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    public final String getShopInfo() {
        // Returns an empty string, not null, until a name is saved.
        return preferences.getString("com.torlanix.shopinfo.shop.name", "");
    }

    public final void setShopInfo(String shopName) {
        // apply() makes the new name visible to readers at once and saves it in the background.
        preferences.edit().putString("com.torlanix.shopinfo.shop.name", shopName).apply();
    }
}
