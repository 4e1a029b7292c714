/*
 * Dismisses the dialog whose button was clicked, and does nothing else.
 */
package com.torlanix.module.promotion.ui.v3

import android.content.DialogInterface

internal object BasketDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
