/*
 * Wraps a platform ProgressBar, centred in a FrameLayout, and starts hidden, so callers must make
 * it visible while waiting.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A centred, indeterminate progress wheel, shown while a screen waits for the server.
 */
public class ProgressBarView extends FrameLayout {

    /**
     * This is the only constructor, so the view can only be made by inflation or with an
     * AttributeSet.
     */
    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }
}
