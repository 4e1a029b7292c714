/*
 * Starts activities from VIEW intents whose data is a custom-scheme URL built from the app's
 * package name and a path. IntentBuilder assembles the intent (URL, optional suffix, flags,
 * extras) and wraps it in an IntentNavigator. init starts it as built, while navigateToMain points
 * it at a main activity class found by name. Both show a low-memory toast and start the homepage
 * intent first when memory is low.
 */
package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.MemoryUtils;

import app.base.res.module.R;

public final class IntentNavigator implements AppConfig {

    /**
     * Read when the class loads, so ResourceProxy must already hold a context before this class is
     * first used.
     */
    private static final String packageName = ResourceProxy.getInstance().getContext().getPackageName();
    private static final String schemeUrlPrefix = packageName + ".scheme.module://%1$s/";

    Intent intent;

    public IntentNavigator(Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void init(Context context) {

        // In low memory the homepage intent is started, and then the requested intent is started
        // as well.
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = createHomeIntent(context);
            Toast.makeText(context, R.string.low_memory, Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }

        context.startActivity(intent);
    }

    public final void navigateToMain(Context context) {

        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = createHomeIntent(context);
            Toast.makeText(context, R.string.low_memory, Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }

        try {
            // The explicit class overrides scheme resolution, and setFlags replaces any flags
            // already on the intent with CLEAR_TOP.
            intent.setClass(context, Class.forName("com.torlanix.MainActivity"));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // If the class is missing, the homepage intent replaces the stored one and is started
            // instead.
            intent = createHomeIntent(context);
        }

        context.startActivity(intent);
    }

    /**
     * Package-private so SchemeNavigator can reuse the same homepage fallback for its result-based
     * login start.
     */
    Intent createHomeIntent(Context context) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(homepageUrl(context)));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return intent;
    }

    private static String homepageUrl(Context context) {

        return String.format(schemeUrlPrefix, context.getString(R.string.scheme_homepage));
    }

    @Override
    public final AppConfig setEnabled(boolean flag) {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    public static final class IntentBuilder {

        private String path;
        private String suffix;

        /**
         * Nullable types: null means setFlags and putExtras are skipped.
         */
        Integer flags;
        Bundle extras;

        public IntentBuilder(String path) {
            this.path = path;
        }

        public final IntentNavigator build() {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // suffix is appended after the trailing slash of the formatted URL.
            String url = String.format(schemeUrlPrefix, path);
            if (suffix != null) {
                url = url + suffix;
            }

            intent.setData(Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            if (flags != null) {
                intent.setFlags(flags);
            }
            if (extras != null) {
                intent.putExtras(extras);
            }

            return new IntentNavigator(intent);
        }

    }

}
