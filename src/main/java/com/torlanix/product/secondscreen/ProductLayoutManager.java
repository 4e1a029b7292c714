/*
 * Lays out items in a two-column grid and runs smoothScrollToPosition through one reused custom
 * scroller. That scroller aligns the target item's top, margin included, to the top padding plus a
 * fixed offset for start and end snapping. When its slowed flag is set, it times the scroll on a
 * third of the distance.
 */
package com.torlanix.product.secondscreen;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ProductLayoutManager extends GridLayoutManager {

    final static class ProductSmoothScroller extends LinearSmoothScroller {
        /**
         * Pixels between the top padding and the item's top after a start or end snap.
         */
        private int snapOffset;
        private boolean slowed;

        public ProductSmoothScroller(Context context, int snapOffset) {
            super(context);
            this.snapOffset = snapOffset;
        }

        @Override
        public final int calculateTimeForScrolling(int dx) {
            if (!this.slowed) {
                return super.calculateTimeForScrolling(dx);
            } else {
                // Integer division applies here: dx 300 is timed as 100, and dx 2 as 0.
                return super.calculateTimeForScrolling(dx / 3);
            }
        }

        @Override
        public final int calculateDyToMakeVisible(View view, int snapPreference) {
            final RecyclerView.LayoutManager layoutManager = this.getLayoutManager();
            if (!layoutManager.canScrollVertically()) {
                return 0;
            }
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view
                    .getLayoutParams();
            final int top = layoutManager.getDecoratedTop(view) - lp.topMargin;
            final int bottom = layoutManager.getDecoratedBottom(view) + lp.bottomMargin;
            final int start = layoutManager.getPaddingTop();
            final int end = layoutManager.getHeight() - layoutManager.getPaddingBottom();
            int snapOffset = this.snapOffset;
            switch (snapPreference) {
                case SNAP_TO_START:
                    // Example: padding 10, top 200 and offset 16 give 10 - 200 + 16 = -174, so the
                    // content moves up 174 pixels.
                    return start - top + snapOffset;
                case SNAP_TO_END:
                    // end snapping also aligns the item's top to the start plus the offset
                    return start - top + snapOffset;
                case SNAP_TO_ANY:
                    // Scrolls only as far as needed and ignores the offset: down if the item
                    // starts above the top padding, up if it ends below the bottom padding,
                    // otherwise not at all.
                    final int dtStart = start - top;
                    if (dtStart > 0) {
                        return dtStart;
                    }
                    final int dtEnd = end - bottom;
                    if (dtEnd < 0) {
                        return dtEnd;
                    }
                    return 0;
            }
            throw new IllegalArgumentException(
                    "snap preference should be one of the"
                            + " constants defined in SmoothScroller, starting with"
                            + " SNAP_");
        }
    }

    /**
     * One instance is reused, so each call replaces the previous target position.
     */
    private ProductSmoothScroller scroller;

    public ProductLayoutManager(Context context, int googleOffset, int androidOffset) {
        super(context, 2);
        this.scroller = new ProductSmoothScroller(context, androidOffset);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        this.scroller.setTargetPosition(position);
        this.startSmoothScroll(scroller);
    }

}
