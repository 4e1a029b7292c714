/*
 * Builds and shows a system alert dialog that cannot be cancelled, adding a title, message and
 * positive button only when their arguments are given.
 */
package com.torlanix.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torlanix.AppResources;
import com.torlanix.base.utils.StringUtils;

public final class AlertDialogHelper {
    public static void showAlertDialog(
        final Context context,
        final String title,
        final String message,
        final String okButtonText,
        final DialogInterface.OnClickListener okButtonOnClickListener,
        final String cancelButtonText,
        final DialogInterface.OnClickListener cancelButtonOnClickListener,
        final DialogInterface.OnCancelListener onCancelListener
    ) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        // Title and message are set only when StringUtils.isBlank rejects them, so blank text is
        // left off.
        if (!StringUtils.isBlank(title)) {
            alertDialogBuilder.setTitle(title);
        }
        if (!StringUtils.isBlank(message)) {
            alertDialogBuilder.setMessage(message);
        }
        // The positive button appears only when a listener is given; a blank label then falls back
        // to the app's ok string resource.
        if (null != okButtonOnClickListener) {
            alertDialogBuilder.setPositiveButton(
                    StringUtils.isBlank(okButtonText)
                            ? context.getString(AppResources.StringIds.ok)
                            : okButtonText,
                    okButtonOnClickListener
            );
        }
        // With cancelable set to false, back presses and touches outside the dialog do not dismiss
        // it.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }
}
