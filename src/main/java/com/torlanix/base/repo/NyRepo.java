/*
 * Exposes stored auth and adult censor values through one static instance. Each getter forwards to
 * the matching preferences singleton, passing the application context held here.
 */
package com.torlanix.base.repo;

import android.content.Context;

import com.torlanix.base.repo.preferences.AdultCensorPreferences;
import com.torlanix.base.repo.preferences.AuthPreferences;

/**
 * A repository giving access to stored application data.
 */
public final class NyRepo {

    public static NyRepo instance;
    public Context context;

    public NyRepo(Context context) {
        // Keeps the application context rather than the passed one, so a repo built from an
        // Activity does not hold that Activity.
        this.context = context.getApplicationContext();
    }

    public static NyRepo getInstance() {
        // Fails fast with IllegalStateException when the static instance has not been assigned,
        // instead of returning null.
        if (instance == null) {
            throw new IllegalStateException("NyRepo is not init");
        }
        return instance;
    }

    //region-------------preferences getter-------------------------------------------------------------------------
    /**
     * Get auth cookie
     */
    public final String getAuthCookie() {
        return AuthPreferences.getInstance(context).getAuthCookie();
    }

    public final int getAdultCensorVersion() {
        return AdultCensorPreferences.getInstance(context).getVersionCode();
    }

    public final int getAdultCensorExpireTime() {
        return AdultCensorPreferences.getInstance(context).getExpireTime();
    }

    public final boolean isAdultCensorCancelable() {
        return  AdultCensorPreferences.getInstance(context).isCancelable();
    }
    //endregion
}
