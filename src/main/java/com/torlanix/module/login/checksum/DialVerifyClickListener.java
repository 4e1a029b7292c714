/*
 * Handles taps on the dial verification button. After tracking the tap, it sends the user to the
 * phone dialer with the number from showServerError. When no dialer can handle the request, it
 * instead shows a dialog asking the user to dial that number themselves; the dialog's buttons go
 * to DialConfirmListener and DialCancelListener.
 */
package com.torlanix.module.login.checksum;

import android.view.View;

import com.torlanix.base.utils.PhoneDialer;
import com.torlanix.module.login.R;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;

final class DialVerifyClickListener implements View.OnClickListener {
    final ChecksumFragment fragment;

    DialVerifyClickListener(ChecksumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChecksumFragment.getLoginManager().trackEvent(fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn), fragment.getString(R.string.ga_label_dial_verify));

        if (ChecksumFragment.isDialAvailable(fragment.activity)) {
            // Set before dialing, so the fragment's onResume asks for the dial check once the user
            // comes back, then clears the flag.
            fragment.calledPhone = true;
            new PhoneDialer(fragment.dialPhoneNumber).dial(fragment.getActivity());

            LoginUtils.hideKeyboard(fragment.activity, fragment.checksumInput);

        } else {
            DialogHelper.showDialog(fragment.activity, "",
                    fragment.activity.getString(R.string.login_checksum_verify_tip_without_dial, fragment.dialPhoneNumber),
                    fragment.activity.getString(R.string.login_checksum_verify_completed), new DialConfirmListener(this),
                    fragment.activity.getString(R.string.login_checksum_verify_cancel), new DialCancelListener(this), null);
        }
    }
}
