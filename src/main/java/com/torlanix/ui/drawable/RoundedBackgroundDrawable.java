/*
 * Configures a GradientDrawable once, in the constructor: no fill, the given corner radius, and a
 * dashed stroke.
 */
package com.torlanix.ui.drawable;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * A transparent rounded rectangle with a colored, dashed border.
 */
public class RoundedBackgroundDrawable extends GradientDrawable {

    /**
     * @param borderColor color of the border
     * @param cornerRadius corner radius in pixels
     * @param dashWidth length of each dash in pixels
     * @param strokeWidth border width in pixels
     */
    public RoundedBackgroundDrawable(int borderColor, float cornerRadius, float dashWidth, float strokeWidth) {
        setColor(Color.TRANSPARENT);
        setCornerRadius(cornerRadius);
        // The width is truncated, so 2.7 becomes 2. dashWidth serves as both dash and gap, so the
        // two are the same length.
        setStroke((int) strokeWidth, borderColor, dashWidth, dashWidth);
    }
}
