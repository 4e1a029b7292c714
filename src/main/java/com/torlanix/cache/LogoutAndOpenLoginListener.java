/*
 * Bound to one VersionChecker and used as a dialog button's handler; on a click it reads that
 * checker's logoutHandler and context.
 */
package com.torlanix.cache;

import android.content.DialogInterface;

import com.torlanix.base.utils.navigator.SchemeNavigator;

/**
 * Dialog click handler: logs the user out, then opens the login screen with the checker's context.
 */
public final class LogoutAndOpenLoginListener implements DialogInterface.OnClickListener {
    final VersionChecker versionChecker;

    public LogoutAndOpenLoginListener(VersionChecker versionChecker) {
        this.versionChecker = versionChecker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Logout runs before navigation so the login screen opens with no session.
        this.versionChecker.logoutHandler.logout();
        // Same action for any button: neither dialog nor which is read, and the dialog is not
        // dismissed here.
        SchemeNavigator.openLogin(this.versionChecker.context, null, null);
    }
}
