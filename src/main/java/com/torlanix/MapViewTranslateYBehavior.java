/*
 * CoordinatorLayout behaviour that lifts its LinearLayout child so a Snackbar does not cover it.
 */
package com.torlanix;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MapViewTranslateYBehavior extends CoordinatorLayout.Behavior {

    public MapViewTranslateYBehavior() {
    }

    public MapViewTranslateYBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        LinearLayout layout = (LinearLayout) child;
        // Example: a Snackbar 120 high sliding in from translationY 120 gives min(0, 0) = 0; fully
        // shown at 0 it gives -120, so the child rises by the Snackbar height. The min keeps the
        // child from moving down.
        layout.setTranslationY(
                Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        return true;
    }

}
