/*
 * Click handler for a dialog button: on a click it calls getAuthManager() on the host's owner,
 * then dismisses the dialog that was clicked.
 */
package com.torlanix.module.login.checksum;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChecksumFragment.LoginDialogHost host;

    DialogDismissListener(ChecksumFragment.LoginDialogHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.host.owner.getAuthManager();
        dialog.dismiss();
    }
}
