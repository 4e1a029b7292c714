/*
 * Opens an address in another app through ACTION_VIEW; a URI with no path, such as an opaque
 * mailto: one, starts nothing.
 */
package com.torlanix.web;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class UrlLauncher {

    public static void launch(FragmentActivity activity, String url) {
        Uri uri = Uri.parse(url);
        if (uri != null && uri.getPath() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }
}
