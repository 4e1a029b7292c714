/*
 * Stores the current login channel as an int in a private shared preferences file and maps it back
 * to a ChannelType. setLoginType writes the channel's value under one key. getLoginType reads that
 * key back. Each is…Login check calls getLoginType and compares the int values, so all of them see
 * whatever was last applied.
 */
package com.torlanix.module.login.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.base.config.ChannelType;

public final class LoginTypeStore {

    /**
     * Public, so other code can read or edit the same file and key directly without going through
     * this class.
     */
    public final SharedPreferences preferences;

    public LoginTypeStore(Context context) {
        this.preferences = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    /**
     * A missing key and any stored int that matches none of Facebook, Torlanix or ThirdParty both
     * read back as None.
     */
    public final ChannelType getLoginType() {
        if (this.preferences.contains("com.torlanix.login.loginType")) {
            int loginType = this.preferences
                .getInt("com.torlanix.login.loginType", ChannelType.None.value);
            if (loginType == ChannelType.Facebook.value) {
                return ChannelType.Facebook;
            } else if (loginType == ChannelType.Torlanix.value) {
                return ChannelType.Torlanix;
            } else if (loginType == ChannelType.ThirdParty.value) {
                return ChannelType.ThirdParty;
            } else {
                return ChannelType.None;
            }
        } else {
            return ChannelType.None;
        }
    }

    public final void setLoginType(ChannelType channelType) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getLoginType right after this already sees the new value.
        this.preferences.edit().putInt("com.torlanix.login.loginType", channelType.value).apply();
    }

    /**
     * Each check reads the preferences again instead of caching, so a later setLoginType is
     * reflected at once.
     */
    public final boolean isFacebookLogin() {
        return getLoginType().value == ChannelType.Facebook.value;
    }

    public final boolean isTorlanixLogin() {
        return getLoginType().value == ChannelType.Torlanix.value;
    }

    public final boolean isThirdPartyLogin() {
        return getLoginType().value == ChannelType.ThirdParty.value;
    }
}
