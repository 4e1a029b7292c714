/*
 * Finishes the take animation: when the animation it listens to ends, it switches the ticket card
 * to its taken state, then slides and fades the newly shown texts into place. It chooses between
 * countdown and end date with the same isWithinUseWindow result it passes to updateTakenState, so
 * the animated views are the visible ones. The resulting AnimatorSet is stored in the card's
 * ButtonLoadingAnimator.
 */
package com.torlanix.module.coupon.ui.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

public final class TakenStateAnimatorListener extends AnimatorListenerAdapter {
    final CouponTicketView ticketView;

    public TakenStateAnimatorListener(CouponTicketView couponTicketView) {
        this.ticketView = couponTicketView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        CouponTicketView couponTicketView = this.ticketView;
        // Computed once and used for both the view update and the animation choice, so they cannot
        // disagree.
        boolean withinUseWindow = CouponTicketView.isWithinUseWindow(couponTicketView.coupon);
        this.ticketView.updateTakenState(withinUseWindow);
        ButtonLoadingAnimator buttonLoadingAnimator = this.ticketView.animator;
        TextView countdownText = this.ticketView.countdownText;
        TextView countdownTitleText = this.ticketView.countdownTitleText;
        TextView endTimeText = this.ticketView.endTimeText;
        TextView takenText = this.ticketView.takenText;
        // Each text starts 40 px below its place and fully transparent, then rises while fading
        // in; both holders are shared by all animators built here.
        PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, new float[]{40.0f, 0.0f});
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, new float[]{0.0f, 1.0f});
        ObjectAnimator takenAnimator = ObjectAnimator.ofPropertyValuesHolder(takenText, new PropertyValuesHolder[]{translationHolder, alphaHolder});
        // Every animator gets a DecelerateInterpolator and the value 300 through
        // ButtonLoadingAnimator.configure.
        ButtonLoadingAnimator.configure(takenAnimator, new DecelerateInterpolator(), 300);
        // Within the use window, the countdown, its title and the taken label animate together;
        // otherwise the end-date text and the taken label do.
        if (withinUseWindow) {
            ObjectAnimator countdownAnimator = ObjectAnimator.ofPropertyValuesHolder(countdownText, new PropertyValuesHolder[]{translationHolder, alphaHolder});
            ObjectAnimator countdownTitleAnimator = ObjectAnimator.ofPropertyValuesHolder(countdownTitleText, new PropertyValuesHolder[]{translationHolder, alphaHolder});
            ButtonLoadingAnimator.configure(countdownAnimator, new DecelerateInterpolator(), 300);
            ButtonLoadingAnimator.configure(countdownTitleAnimator, new DecelerateInterpolator(), 300);
            // Replaces whatever set the card's animator held with this new one.
            buttonLoadingAnimator.animatorSet = new AnimatorSet();
            buttonLoadingAnimator.animatorSet.playTogether(new Animator[]{countdownAnimator, countdownTitleAnimator, takenAnimator});
            buttonLoadingAnimator.animatorSet.start();
            return;
        }
        ObjectAnimator endTimeAnimator = ObjectAnimator.ofPropertyValuesHolder(endTimeText, new PropertyValuesHolder[]{translationHolder, alphaHolder});
        ButtonLoadingAnimator.configure(endTimeAnimator, new DecelerateInterpolator(), 300);
        buttonLoadingAnimator.animatorSet = new AnimatorSet();
        buttonLoadingAnimator.animatorSet.playTogether(new Animator[]{endTimeAnimator, takenAnimator});
        buttonLoadingAnimator.animatorSet.start();
    }
}
