/*
 * Both methods show the message for Toast.LENGTH_SHORT; show only forwards to showToast. Call them
 * on a thread with a Looper, normally the main thread.
 */
package com.torlanix.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }
}
