/*
 * Opens the system dialer prefilled with a stored number, or shows a toast when no app can handle
 * the dial intent.
 */
package com.torlanix.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torlanix.base.R;

public final class PhoneDialer {

    private CharSequence phoneNumber;

    /**
     * @param phoneNumber telephone number, with or without the "tel:" prefix
     */
    public PhoneDialer(CharSequence phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void dial(Context context) {
        Intent telIntent = new Intent(Intent.ACTION_DIAL);
        Uri callUri;
        // The "tel:" test looks anywhere in the text: "0912345678" becomes "tel:0912345678", while
        // "tel:0912345678" is parsed unchanged.
        if (phoneNumber.toString().contains("tel:")) {
            callUri = Uri.parse(phoneNumber.toString());
        } else {
            callUri = Uri.parse("tel:" + phoneNumber);
        }
        telIntent.setData(callUri);
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when no app handles ACTION_DIAL.
        boolean isAbleToDial = context.getPackageManager().resolveActivity(telIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
        if (isAbleToDial) {
            context.startActivity(telIntent);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.no_dialing_function_message));
        }
    }
}
