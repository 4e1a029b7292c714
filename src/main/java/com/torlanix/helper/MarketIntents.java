/*
 * Builds a view intent for the market URI of the calling activity's own package, so the store
 * opens that app's listing.
 */
package com.torlanix.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class MarketIntents {

    /**
     * 建立 Google Play Market InApp Data Intent.
     */
    public static Intent createMarketIntent(final Activity activity) {
        final String url = "market://details?id=" + activity.getPackageName();
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
