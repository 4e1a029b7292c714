/*
 * Wraps a non-cancelable alert with the offline-network message and a single OK button that runs
 * the caller's listener.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class OfflineDialog {
    private AlertDialog dialog;
    OfflineDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        this.dialog = new AlertDialog.Builder(context)
                .setMessage(context.getString(AppResources.string.offline_network_disable_msg))
                .setCancelable(false)
                .setPositiveButton(context.getString(AppResources.string.ok), onClickListener)
                .create();
    }

    public final void show() {
        // The isShowing guard stops repeated calls from showing the dialog again while it is
        // already up.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }
}
