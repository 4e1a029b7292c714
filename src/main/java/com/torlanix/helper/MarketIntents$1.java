package com.torlanix.helper;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

public final class MarketIntents$1 implements DialogInterface.OnClickListener {
    final FragmentActivity val$activity;
    final SharedPreferences.Editor val$editor;

    public MarketIntents$1(final FragmentActivity activity, final SharedPreferences.Editor editor) {
        this.val$activity = activity;
        this.val$editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The store is opened first; the flag is only written when an editor was supplied.
        this.val$activity.startActivity(MarketIntents.createMarketIntent(this.val$activity));
        if (this.val$editor != null) {
            // Setting dontShowAgain after sending the user to the store keeps the prompt from
            // appearing again.
            this.val$editor.putBoolean("dontShowAgain", true);
            this.val$editor.commit();
        }
    }
}
