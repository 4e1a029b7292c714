/*
 * Maps a shop id to an app package name and opens the store listing for that package through a
 * market URI.
 */
package com.torlanix.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class AppLauncher {
    public static String getPackageNameForShop(int shopId) {
        // Ids that AppUtils.isSuccessCode accepts map to the mall package; every other id gets a
        // per-shop package.
        if (AppUtils.isSuccessCode(shopId)) {
            return "com.torlanix.mall";
        } else {
            // The id is zero-padded to six digits, e.g. 42 gives "com.torlanix.shop.s000042".
            return "com.torlanix.shop" + ".s" + String.format("%06d", shopId);
        }
    }

    public static void openMarketForShop(Context context, int shopId) {
        String packageName = getPackageNameForShop(shopId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK clears that task
        // first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
