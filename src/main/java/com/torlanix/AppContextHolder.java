/*
 * Exposes the application context, copied from TorlaNixApp.appContext once, when this class is
 * first initialised.
 */
package com.torlanix;

import android.content.Context;

/**
 * The application's context for view code that has none at hand; read after the application has
 * started.
 */
public final class AppContextHolder {
    public static final Context context = TorlaNixApp.appContext;

    private AppContextHolder() {
    }
}
