/*
 * Opens a URL string with an ACTION_VIEW intent, leaving the choice of app to the system.
 */
package com.torlanix.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL with an ACTION_VIEW intent.
 */
@SuppressWarnings("WeakerAccess")
public final class UrlLauncher {

    private String url;

    public UrlLauncher(String url) {
        this.url = url;
    }

    public final void launch(Context context) {
        // Uri.parse does not validate the string; a scheme with no handler fails later, in
        // startActivity.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
