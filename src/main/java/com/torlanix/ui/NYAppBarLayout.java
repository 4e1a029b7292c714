/*
 * Adds nothing to AppBarLayout except its code and XML constructors; its behaviour, elevation
 * included, is AppBarLayout's own.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of the promotion screens; its elevation follows the screen's scroll state.
 */
public class NYAppBarLayout extends AppBarLayout {
    public NYAppBarLayout(Context context) {
        super(context);
    }

    public NYAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
