package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class MarketIntents$3 implements DialogInterface.OnClickListener {
    final SharedPreferences.Editor val$editor;

    public MarketIntents$3(final SharedPreferences.Editor editor) {
        this.val$editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.val$editor != null) {
            // Same flag as the store-opening listener, but set without opening the store.
            this.val$editor.putBoolean("dontShowAgain", true);
            this.val$editor.commit();
        }
    }
}
