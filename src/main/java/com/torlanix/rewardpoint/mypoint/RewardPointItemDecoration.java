/*
 * Adds spacing around the point cells of the five-column reward grid, with wider gaps along the
 * outer edges.
 */
package com.torlanix.rewardpoint.mypoint;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public final class RewardPointItemDecoration extends RecyclerView.ItemDecoration {
    private int innerSpacing;
    private int edgeSpacing;

    public RewardPointItemDecoration() {
        // Gaps are 10 dp between cells and 16 dp at the grid edges, converted to pixels once at
        // construction.
        innerSpacing = DisplayUtils
                .dpToPx(10, TorlaNixApp.application.getResources().getDisplayMetrics());
        edgeSpacing = DisplayUtils
                .dpToPx(16, TorlaNixApp.application.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildPosition(view);
        // Only point cells get offsets; other holders keep the zero insets RecyclerView starts
        // with.
        if (parent.getChildViewHolder(view) instanceof RewardPointViewHolder.PointNumberViewHolder) {
            outRect.set(innerSpacing, innerSpacing, innerSpacing, innerSpacing);
            // With the header at position 0, positions 1 to 5 form the top row and 46 to 50 the
            // bottom row of a 50-cell grid.
            if (position <= 5) {
                outRect.top = edgeSpacing;
            } else if (position >= 46) {
                outRect.bottom = edgeSpacing;
            }
            // Positions 5, 10, … (remainder 0) get the right edge gap and positions 1, 6, …
            // (remainder 1) the left.
            switch (position % 5) {
                case 0:
                    outRect.right = edgeSpacing;
                    break;
                case 1:
                    outRect.left = edgeSpacing;
                    break;
                default:
                    break;
            }
        }
    }
}
