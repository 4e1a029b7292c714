/*
 * An immutable pair of the image and the text it encodes, so subscribers can show both without
 * making the barcode again.
 */
package com.torlanix.event;

import android.graphics.Bitmap;

/**
 * Posted when a barcode image has been made: the image and the text it encodes.
 */
public class GenBarCodeEvent {
    private final Bitmap bitmap;
    private final String input;

    public GenBarCodeEvent(Bitmap bitmap, String input) {
        this.bitmap = bitmap;
        this.input = input;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getInput() {
        return input;
    }
}
