/*
 * Handles the dialog button that opens the store listing: it launches the intent MarketIntents
 * builds for the activity, then marks the prompt as done in preferences.
 */
package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public final class RateNowClickListener implements DialogInterface.OnClickListener {
    /**
     * Serves both as the Context for building the intent and as the starter of it.
     */
    final FragmentActivity activity;
    final SharedPreferences.Editor editor;

    public RateNowClickListener(final FragmentActivity activity, final SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The store is opened first; the flag is only written when an editor was supplied.
        this.activity.startActivity(MarketIntents.createMarketIntent(this.activity));
        if (this.editor != null) {
            // Setting dontShowAgain after sending the user to the store keeps the prompt from
            // appearing again.
            this.editor.putBoolean("dontShowAgain", true);
            // commit() returns whether the write succeeded; that result is ignored here.
            this.editor.commit();
        }
    }
}
