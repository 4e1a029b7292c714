package com.torlanix.base.utils.htmlSpanner.spans;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Can be used to override the height of a line based on a factor of the original height or a fixed height in pixel.
 */
public final class LineHeightOverrideSpan implements LineHeightSpan {

    private final Float proportionalHeight;
    private final Integer fixedHeight;

    public LineHeightOverrideSpan(Float proportionalHeight) {
        this.proportionalHeight = proportionalHeight;
        fixedHeight = null;
    }

    public LineHeightOverrideSpan(Integer fixedHeight) {
        this.fixedHeight = fixedHeight;
        proportionalHeight = null;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight, Paint.FontMetricsInt fm) {
        int newHeight = Math.abs(fm.descent - fm.ascent);

        if (proportionalHeight != null) {
            newHeight = (int) (newHeight * proportionalHeight);
        } else if (fixedHeight != null) {
            newHeight = fixedHeight;
        }

        // Only descent moves, so height is added or removed below the text. For ascent -20,
        // descent 5 and factor 1.5, height 37 gives descent 17.
        fm.descent = fm.ascent + newHeight;
    }
}
