/*
 * Handles the confirm button of the manual-dial dialog. After closing it, it asks the fragment's
 * dial presenter for the dial check with the fragment's current country code, profile id, phone
 * and flow type.
 */
package com.torlanix.module.login.checksum;

import android.content.DialogInterface;

final class DialConfirmListener implements DialogInterface.OnClickListener {
    final DialVerifyClickListener listener;

    DialConfirmListener(DialVerifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.fragment.dialPresenter.startDialVerify(listener.fragment.countryCode, listener.fragment.countryProfileId, listener.fragment.cellPhone, listener.fragment.flowType);
    }
}
