/*
 * Pairs a Snackbar with whether it was shown or dismissed; both fields are fixed at construction
 * and read directly.
 */
package com.torlanix.shopapp;

import com.google.android.material.snackbar.Snackbar;

/**
 * A snackbar shown (isShown) or dismissed.
 */
public class SnackbarEvent {

    public final Snackbar snackbar;
    public final boolean isShown;

    public SnackbarEvent(Snackbar snackbar, boolean isShown) {
        this.snackbar = snackbar;
        this.isShown = isShown;
    }
}
