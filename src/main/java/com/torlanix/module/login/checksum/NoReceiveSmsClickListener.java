/*
 * Reveals the verify board, which holds the resend and dial options, when the no-SMS link is
 * tapped, after tracking the tap and hiding the keyboard. NoReceiveSmsAnimationListener makes the
 * board visible at the start of the slide.
 */
package com.torlanix.module.login.checksum;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.torlanix.module.login.R;
import com.torlanix.module.login.util.LoginUtils;

final class NoReceiveSmsClickListener implements View.OnClickListener {
    final ChecksumFragment fragment;

    NoReceiveSmsClickListener(ChecksumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ChecksumFragment.getLoginManager().trackEvent(fragment.getString(R.string.ga_event_category_login_reg),
                fragment.getString(R.string.ga_event_action_btn), fragment.getString(R.string.ga_label_not_receive_sms));

        LoginUtils.hideKeyboard(fragment.activity, fragment.checksumInput);

        // Runs only while the board is hidden. Afterwards the board stays visible and the link
        // itself becomes invisible, so it cannot be tapped again.
        if (fragment.verifyBoard.getVisibility() == View.GONE) {
            // Slides the board from the root view's height to minus the board's own height over
            // 550 ms, slowing down toward the end.
            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.verifyBoard, "translationY",
                    fragment.getView().getHeight(), -fragment.verifyBoard.getHeight());
            animator.addListener(new NoReceiveSmsAnimationListener(this));
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(550);
            animator.start();
            fragment.noReceiveSmsText.setVisibility(View.INVISIBLE);
        }
    }
}
