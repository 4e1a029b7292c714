/*
 * Keeps one pending brand target across process restarts in a private SharedPreferences file: the
 * target name, the member status name captured before login, and a URL. The three values are saved
 * and cleared together. An empty string stands for "no value", so hasPendingTarget checks only the
 * name. Clearing writes empty strings rather than removing the keys.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.SharedPreferences;

public final class BrandO2OTargetStore {

    SharedPreferences preferences;

    public BrandO2OTargetStore(Context ctx) {
        this.preferences = ctx.getSharedPreferences("com.torlanix.brand.o2o.view.target", Context.MODE_PRIVATE);
    }

    public void savePendingTarget(String targetName, ShopBrandO2OView.MemberStatus memberStatusBeforeLogin, String targetUrl) {
        SharedPreferences.Editor editor = this.preferences.edit();
        // Stores the enum's name, so getPendingMemberStatus returns that string, not the enum. A
        // null status fails here, before anything is written.
        editor.putString("pending.target.member.status.before.login", memberStatusBeforeLogin.name());
        editor.putString("pending.target", targetName);
        editor.putString("target.url.value", targetUrl);
        // apply writes to disk in the background, but later reads through this instance see the
        // new values at once.
        editor.apply();
    }

    public boolean hasPendingTarget() {
        // Only the name decides: a saved target with an empty name reads as no pending target,
        // even if the URL is set.
        return !this.preferences.getString("pending.target", "").equals("");
    }

    public String getPendingTarget() {
        return this.preferences.getString("pending.target", "");
    }

    public String getTargetUrl() {
        return this.preferences.getString("target.url.value", "");
    }

    public String getPendingMemberStatus() {
        return this.preferences.getString("pending.target.member.status.before.login", "");
    }

    public void clearPendingTarget() {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("pending.target", "");
        editor.putString("target.url.value", "");
        editor.putString("pending.target.member.status.before.login", "");
        editor.apply();
    }
}
