/*
 * One chained AlertDialog.Builder call. show() both creates and displays the dialog, so the dialog
 * returned is already on screen. Its single button calls listener, which may be null, and then
 * dismisses it.
 */
package com.torlanix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a plain alert with a title, a message and one button, and hands back the dialog so the
 * caller can adjust it.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static AlertDialog showAlertDialog(Context context, String title, String message, String buttonText,
            DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, listener)
                .show();
    }
}
