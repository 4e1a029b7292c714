/*
 * Handles the dialog button that silences the prompt for good by writing dontShowAgain as true to
 * the given preferences editor; the dialog and the pressed button are ignored.
 */
package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class NeverAskAgainClickListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;

    public NeverAskAgainClickListener(final SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.editor != null) {
            // Same flag as the store-opening listener, but set without opening the store.
            this.editor.putBoolean("dontShowAgain", true);
            // commit() writes synchronously on the calling thread.
            this.editor.commit();
        }
    }
}
