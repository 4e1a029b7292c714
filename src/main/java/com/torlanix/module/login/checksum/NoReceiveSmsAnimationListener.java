/*
 * Makes the verify board visible as soon as the slide from NoReceiveSmsClickListener starts, so
 * the board is seen moving rather than appearing when the motion ends.
 */
package com.torlanix.module.login.checksum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class NoReceiveSmsAnimationListener extends AnimatorListenerAdapter {
    final NoReceiveSmsClickListener listener;

    NoReceiveSmsAnimationListener(NoReceiveSmsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        listener.fragment.verifyBoard.setVisibility(View.VISIBLE);
    }
}
