package com.torlanix.product;

import androidx.annotation.NonNull;

/**
 * Callback when user selects a String.
 */
public interface OnStringSelectedListener {
    /**
     * subject is never null.
     */
    void onValueSelected(@NonNull String subject);
}
