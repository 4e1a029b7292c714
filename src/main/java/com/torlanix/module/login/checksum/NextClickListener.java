/*
 * Submits the typed code when the next button is tapped; that button is shown only for a
 * four-character code. The tap is tracked, the keyboard hidden, and the code passed to the
 * fragment's verify presenter under the current flow type.
 */
package com.torlanix.module.login.checksum;

import android.view.View;

import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.login.R;
import com.torlanix.module.login.util.LoginUtils;

final class NextClickListener implements View.OnClickListener {
    final ChecksumFragment fragment;

    NextClickListener(ChecksumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChecksumFragment.getLoginManager().trackEvent(fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn), fragment.getString(R.string.ga_label_verify_checksum));

        LoginUtils.hideKeyboard(fragment.activity, fragment.checksumInput);

        String verifyCode = fragment.checksumInput.getText();
        // The code goes through defaultIfBlank with an empty fallback before verifyChecksum
        // receives it.
        fragment.verifyPresenter.verifyChecksum(fragment.countryCode, fragment.countryProfileId, fragment.cellPhone, StringUtils.defaultIfBlank(verifyCode, ""), fragment.flowType);
    }
}
