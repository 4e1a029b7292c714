/*
 * Each startBounce cancels any running view animation, snaps the scale to fromScale and animates
 * both axes to toScale over 300 ms after delay. The public fields are read only at that moment, so
 * changes take effect on the next call; the SCALE_IN and SCALE_OUT pairs are presets for growing
 * in and shrinking out.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view (the cart badge) that plays a scale "bounce" from fromScale to toScale. Set the
 * scales, interpolator and delay, then call startBounce.
 */
public class BounceTextView extends AppCompatTextView {

    public static final float SCALE_IN_FROM = 0.5f;
    public static final float SCALE_IN_TO = 1f;
    public static final float SCALE_OUT_FROM = 1f;
    public static final float SCALE_OUT_TO = 0.5f;

    private static final long DURATION = 300;

    public float fromScale = SCALE_IN_FROM;
    public float toScale = SCALE_IN_TO;
    public Interpolator interpolator;
    /**
     * Start delay in milliseconds; 0 starts at once.
     */
    public long delay;

    public BounceTextView(Context context) {
        super(context);
    }

    public BounceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startBounce() {
        // Cancelling first keeps an earlier bounce from finishing on top of the new one.
        animate().cancel();
        setScaleX(fromScale);
        setScaleY(fromScale);
        animate().scaleX(toScale)
                .scaleY(toScale)
                .setInterpolator(interpolator)
                .setStartDelay(delay)
                .setDuration(DURATION)
                .start();
    }
}
