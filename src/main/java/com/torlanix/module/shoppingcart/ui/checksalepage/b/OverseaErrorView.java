/*
 * Lets the user expand or collapse an overseas error box by tapping it, animating its layout
 * height. After the first layout pass it records two heights, the short description text's height
 * and the view's full height, then shrinks the view to the short height. Each tap then animates
 * between the two recorded heights, with the toggle state held in the click listener. The heights
 * are zero until that first layout pass has run.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.b;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.torlanix.module.shoppingcart.R;

public final class OverseaErrorView {

    final TextView shortDescText;
    final View view;
    /**
     * Despite the names, expandedHeight holds the short text's height (the starting, smaller size)
     * and collapsedHeight holds the view's full measured height.
     */
    int expandedHeight;
    int collapsedHeight;

    public OverseaErrorView(View rootView) {
        view = rootView;
        shortDescText = (TextView) rootView.findViewById(R.id.oversea_error_short_desc);

        view.setOnClickListener(new View.OnClickListener() {
            // Starts false, so the first tap runs expandAnimation; the flag flips after each
            // animation starts.
            boolean expanded;

            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapseAnimation().start();
                } else {
                    expandAnimation().start();
                }
                expanded = !expanded;
            }

            private ValueAnimator expandAnimation() {
                // Grows the view from the short-text height to the full height; for example 40 to
                // 120 pixels, with each frame writing the animated value into the layout params.
                ValueAnimator anim = ValueAnimator.ofInt(expandedHeight, collapsedHeight);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (int) animator.getAnimatedValue();
                        // Changing the layout params has no visible effect until requestLayout is
                        // called on the next line.
                        view.getLayoutParams().height = value;
                        view.requestLayout();
                    }
                });

                return anim;
            }

            private ValueAnimator collapseAnimation() {
                // Reverse of expandAnimation: shrinks from the full height back to the short-text
                // height.
                ValueAnimator anim = ValueAnimator.ofInt(collapsedHeight, expandedHeight);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        int value = (int) animator.getAnimatedValue();
                        view.getLayoutParams().height = value;
                        view.requestLayout();
                    }
                });

                return anim;
            }
        });

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so the heights are captured once from the natural
                // layout and not re-read after the view has been shrunk.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                expandedHeight = shortDescText.getHeight();
                collapsedHeight = view.getHeight();

                // Shrinking to the short text height right after measuring makes the box start in
                // its small state.
                view.getLayoutParams().height = expandedHeight;
                view.requestLayout();
            }
        });
    }
}
