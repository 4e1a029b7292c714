/*
 * Sets a view's elevation to a fixed 1 px via ViewCompat.
 */
package com.torlanix.base.utils.display;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class ViewElevation {

    public static void setFlatElevation(View view) {
        ViewCompat.setElevation(view, 1.0f);
    }
}
