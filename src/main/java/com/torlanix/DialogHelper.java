/*
 * Builds the main screen's dialogs on the activity it was given.
 */
package com.torlanix;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The main screen's own dialogs.
 */
final class DialogHelper {

    private final Activity activity;

    DialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Tells the user the shop is closed; the only way out is leaving the app.
     */
    final void showCloseShopDialog() {
        // Not cancelable, so back or an outside tap cannot dismiss it; OK finishes only this
        // activity.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.close_shop_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }
}
