/*
 * Converts between dp, sp and pixels using the supplied DisplayMetrics, reads dimension resources
 * through ResourceProxy, gets the screen width from the WindowManager, and applies text sizes from
 * styled attributes.
 */
package com.torlanix.base.utils.display;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DimenRes;

import com.torlanix.base.resources.ResourceProxy;

public final class DisplayUtils {
    public static int dpToPx(float dpValue, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, metrics));
    }

    public static int spToPx(float spValue, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, metrics));
    }

    /**
     * Divides by density and rounds half up; with density 2.0, 25 px gives 12.5 and then 13.
     */
    public static int pxToDp(float pxValue, DisplayMetrics metrics) {
        return Math.round(pxValue / metrics.density);
    }

    /**
     * Runs the value through dpToPx first, then divides by scaledDensity; the int cast truncates
     * toward zero rather than rounding.
     */
    public static int pxToSp(float pxValue, DisplayMetrics metrics) {
        return (int) (dpToPx(pxValue, metrics) / (metrics.scaledDensity));
    }

    public static int getDimenPixelSize(@DimenRes int resId) {
        return ResourceProxy.getInstance().getResources().getDimensionPixelSize(resId);
    }

    public static void applyTextSizeAttr(TypedArray a, TextView textView, int index, int spSize) {
        // -1 marks a missing attribute, so a dimension that really resolves to -1 also falls back
        // to spSize.
        float textSize = a.getDimension(index, -1);
        if (textSize == -1) {
            textSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP, spSize,
                    ResourceProxy.getInstance().getResources().getDisplayMetrics()
            );
        }

        // The unit is PX because textSize is already in pixels; for example, spSize 14 at
        // scaledDensity 3 gives 42 px, which is not scaled again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @SuppressLint("NewApi")
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}
