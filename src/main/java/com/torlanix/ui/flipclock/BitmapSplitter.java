/*
 * A static-only helper; the private constructor stops instances from being made.
 */
package com.torlanix.ui.flipclock;

import android.graphics.Bitmap;

/**
 * Cuts a digit image into its top and bottom halves for the flip clock.
 */
public final class BitmapSplitter {

    private BitmapSplitter() {
    }

    /**
     * Returns two new bitmaps: the rows above splitY and the rows from splitY down, each the given
     * width. The source bitmap is left as it is, so the caller may recycle it.
     */
    public static Bitmap[] split(Bitmap bitmap, int splitY, int width) {
        Bitmap top = Bitmap.createBitmap(bitmap, 0, 0, width, splitY);
        // splitY must lie strictly between 0 and the height, and width must fit within the
        // bitmap's width, or createBitmap throws. Example: height 100 and splitY 40 give 40 rows
        // on top and 60 below.
        Bitmap bottom = Bitmap.createBitmap(bitmap, 0, splitY, width, bitmap.getHeight() - splitY);
        return new Bitmap[]{top, bottom};
    }
}
