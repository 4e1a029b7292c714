/*
 * Collects a subject and a text through chained setters that return the same instance, then sends
 * them as a plain-text ACTION_SEND through the system chooser.
 */
package com.torlanix.share.dialog;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the system's share chooser with a subject and a text.
 */
public class ShareDialogBuilder {
    private String title;
    private String message;

    public ShareDialogBuilder Title(String title) {
        this.title = title;
        return this;
    }

    public ShareDialogBuilder Message(String message) {
        this.message = message;
        return this;
    }

    public ShareDialogBuilder build() {
        // Adds nothing; it returns the same builder so calls read as build().share(context).
        return this;
    }

    public void share(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, message);
        // The subject also titles the chooser.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
