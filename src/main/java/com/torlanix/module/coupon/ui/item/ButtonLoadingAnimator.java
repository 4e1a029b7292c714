/*
 * Puts a button into a loading state by clearing its text and spinning a separate loading image.
 * configure is a static helper that sets an interpolator and duration on any ObjectAnimator.
 */
package com.torlanix.module.coupon.ui.item;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;

/**
 * 控制兌換按鈕的 loading 行為
 */
public final class ButtonLoadingAnimator {

    public ObjectAnimator rotateAnimator;
    public AnimatorSet animatorSet;

    ButtonLoadingAnimator() {
    }

    /**
     * 顯示 loading 樣式
     */
    final void showLoading(final Button button, final View loadingImage) {
        button.setText("");
        loadingImage.setVisibility(View.VISIBLE);

        // Each cycle rotates to 720 degrees, two full turns, over 600 ms, easing out with factor
        // 1.3. It then restarts from the start and repeats until the animator is cancelled.
        rotateAnimator = ObjectAnimator.ofFloat(loadingImage, View.ROTATION, 720f);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(600);
        rotateAnimator.setInterpolator(new DecelerateInterpolator(1.3f));
        rotateAnimator.start();
    }

    public static void configure(ObjectAnimator animator, Interpolator interpolator, int duration) {
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
    }

}
