/*
 * Moves a target view up and down as a RecyclerView scrolls, keeping its translationY between
 * -headerHeight and 0, and snaps it when scrolling stops. onScrolled shifts the view by each dy
 * and adds dy to a running total. On idle, onScrollStateChanged either animates the view fully in
 * or out, or scrolls the list so the view finishes hiding.
 */
package com.torlanix.category.scroll;

import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslateOnScrollListener extends BaseScrollListener {

    public int snapThreshold;
    public int headerHeight;
    /**
     * Sum of every dy since construction. Nothing in this class resets it.
     */
    private int scrolledDistance = 0;
    private View target;

    private boolean enabled;

    public TranslateOnScrollListener(View target, int headerHeight, int snapThreshold) {
        this.target = target;
        this.headerHeight = headerHeight;
        this.snapThreshold = snapThreshold;
        this.enabled = true;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (enabled) {
            scrolledDistance += dy;

            if (enabled) {
                // Example with headerHeight 100: a translation of -30 and a dy of 50 gives -80. A
                // dy of 100 gives -130, clamped to -100. A dy of -50 gives 20, clamped to 0.
                float translateValue = target.getTranslationY() - dy;
                if (translateValue < -headerHeight) {
                    translateValue = -headerHeight;

                } else if (translateValue > 0) {
                    translateValue = 0;
                }

                target.setTranslationY(translateValue);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (enabled) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && enabled) {
                // Pending animations are cancelled first, so the snap starts from the current
                // translation.
                Animation animation = target.getAnimation();
                if (animation != null) {
                    animation.cancel();
                }
                target.clearAnimation();
                target.animate().cancel();
                // This is the view's drawn bottom. A value of 0 means its bottom edge sits at its
                // parent's top, so no snap is needed.
                float currentY = target.getBottom() + target.getTranslationY();

                if (currentY == 0) {
                    return;
                }

                // A view that is at most half hidden snaps back to 0. With headerHeight 100, a
                // translation of -50 snaps back and -51 does not.
                if (Math.abs((int) target.getTranslationY()) <= headerHeight / 2) {
                    if (enabled) {
                        target.animate().translationY(0).setDuration(300).start();
                    }
                } else {
                    if (scrolledDistance >= headerHeight) {
                        if (enabled) {
                            target.animate().translationY(-headerHeight).setDuration(300).start();
                        }
                    } else {

                        // Otherwise the list itself scrolls by the view's drawn bottom, and
                        // through onScrolled that pushes the view the rest of the way up. This is
                        // skipped when the last adapter item is fully shown.
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        View lastItemView = recyclerView.getChildAt(layoutManager.getChildCount() - 1);
                        int lastItemPosition = recyclerView.getChildPosition(lastItemView);
                        boolean isLastItemVisible = ((lastItemPosition == adapter.getItemCount() - 1)
                                && (lastItemPosition != -1) && layoutManager.getDecoratedBottom(lastItemView)
                                <= recyclerView.getBottom() - recyclerView.getPaddingBottom());

                        if (!isLastItemVisible) {
                            recyclerView.smoothScrollBy(0, (int) currentY);
                        }
                    }
                }
            }
        }
    }

}
