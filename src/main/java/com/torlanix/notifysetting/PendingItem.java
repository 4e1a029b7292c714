/*
 * Pairs an integer code with a non-null label; both fields are package-visible and are set only by
 * the constructor.
 */
package com.torlanix.notifysetting;

import androidx.annotation.NonNull;

public final class PendingItem {

    final int code;
    @NonNull
    String label;

    PendingItem(int code, @NonNull String label) {
        this.code = code;
        this.label = label;
    }
}
