/*
 * Handles the cancel button of the manual-dial dialog from DialVerifyClickListener by closing the
 * dialog, without asking for a dial check.
 */
package com.torlanix.module.login.checksum;

import android.content.DialogInterface;

final class DialCancelListener implements DialogInterface.OnClickListener {
    final DialVerifyClickListener listener;

    DialCancelListener(DialVerifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
