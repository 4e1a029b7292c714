/*
 * Handles the dialog button that postpones the prompt: it sets the stored launchCount back to 0
 * and leaves dontShowAgain untouched, so the prompt can come back later.
 */
package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class RemindLaterClickListener implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor editor;

    /**
     * A null editor makes the click do nothing.
     */
    public RemindLaterClickListener(final SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.editor != null) {
            // Resetting launchCount to 0 restarts the count instead of suppressing the prompt for
            // good.
            this.editor.putLong("launchCount", 0L);
            this.editor.commit();
        }
    }
}
