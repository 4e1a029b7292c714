package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class MarketIntents$2 implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor val$editor;

    public MarketIntents$2(final SharedPreferences.Editor editor) {
        this.val$editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.val$editor != null) {
            // Resetting launchCount to 0 restarts the count instead of suppressing the prompt for
            // good.
            this.val$editor.putLong("launchCount", 0L);
            this.val$editor.commit();
        }
    }
}
