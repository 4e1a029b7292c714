/*
 * Builds and shows a non-cancelable AlertDialog whose title, message and each button appear only
 * when supplied, then recolors both buttons through CmsColorSettings. The shown dialog is returned
 * so the caller can dismiss it.
 */
package com.torlanix.base.views.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.base.res.R
import com.torlanix.base.utils.display.CmsColorSettings

/**
 * <p>Helper to show alert dialogs.</p>
 *
 */
object AlertDialogHelper {

    @JvmStatic
    fun showDialog(context: Context, title: String?, message: String?,
                   positiveListener: DialogInterface.OnClickListener?,
                   posButtonWording: String,
                   negativeListener: DialogInterface.OnClickListener?): AlertDialog {
        // The negative label always comes from the cancel string resource; only the positive label
        // is chosen by the caller.
        val negButtonWording = context.getString(R.string.cancel)

        // The title is set on the dialog when non-empty
        val builder = AlertDialog.Builder(context)
        // The title argument is applied only when it is non-empty.
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        if (!message.isNullOrEmpty()) {
            builder.setMessage(message)
        }
        // A null listener leaves that button out, along with its label.
        if (positiveListener != null) {
            builder.setPositiveButton(posButtonWording, positiveListener)
        }
        if (negativeListener != null) {
            builder.setNegativeButton(negButtonWording, negativeListener)
        }
        val dialog = builder.setCancelable(false).show()

        // Recoloring must follow show(), since the dialog's buttons are created only when it is
        // shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                CmsColorSettings.getInstance().getRegularBlue(context.resources.getColor(R.color.ui_default)))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                CmsColorSettings.getInstance().getRegularBlue(context.resources.getColor(R.color.ui_default)))
        return dialog
    }
}
