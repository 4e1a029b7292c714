/*
 * Turns the text passed to the IntentProvider constructor into an ACTION_SEND intent typed
 * text/plain.
 */
package com.torlanix.base.utils.intent;

import android.content.Intent;

/**
 * Builds a plain-text share intent for the text given at construction.
 */
public final class ShareTextIntentProvider extends IntentProvider {

    public ShareTextIntentProvider(String text) {
        super(text);
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // target is cast back to String, which holds because the only constructor passes a String
        // to super; the text travels as EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TEXT, (String) target);
        return intent;
    }
}
