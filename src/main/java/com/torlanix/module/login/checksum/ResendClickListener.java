/*
 * Requests a new SMS code when the resend button is tapped, tracking the tap and hiding the
 * keyboard first. The presenter sends the fragment's verifyType rather than its flowType.
 */
package com.torlanix.module.login.checksum;

import android.view.View;

import com.torlanix.module.login.R;
import com.torlanix.module.login.util.LoginUtils;

final class ResendClickListener implements View.OnClickListener {
    final ChecksumFragment fragment;

    ResendClickListener(ChecksumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChecksumFragment.getLoginManager().trackEvent(fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn), fragment.getString(R.string.ga_label_resend_checksum));

        LoginUtils.hideKeyboard(fragment.activity, fragment.checksumInput);

        // The count is reset before the request, so a following onLoginFailure starts resendTick
        // from 30 rather than from a leftover value.
        fragment.resendCountdown.reset();
        fragment.resendPresenter.resendChecksum(fragment.countryCode, fragment.countryProfileId, fragment.cellPhone, fragment.verifyType);
    }
}
