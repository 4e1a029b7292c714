/*
 * Adds spacing around list cells according to their layout position. Cells before headerCount get
 * no offset. From headerCount on, each cell gets 8dp above and horizontal insets that alternate by
 * parity, so side-by-side pairs have 8dp outer edges and 4+4dp between them.
 */
package com.torlanix.module.promotion.ui.v2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public final class PromotionItemDecoration extends RecyclerView.ItemDecoration {

    private boolean hasBanner;
    int headerCount;

    /**
     * Must match the number of leading header cells in the adapter. Otherwise headers get grid
     * spacing or grid cells lose it, and an odd mismatch swaps the left and right insets.
     */
    public final void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        if (hasBanner && position == 1) {
            outRect.bottom = DisplayUtils.dpToPx(8.0F, TorlaNixApp.getResources().getDisplayMetrics());
            return;
        }
        int headerSize = headerCount;

        if (position >= headerSize) {
            outRect.top = DisplayUtils.dpToPx(8.0F, TorlaNixApp.getResources().getDisplayMetrics());

            // Parity is counted from the first cell after the headers. With headerCount 3,
            // positions 3 and 5 get left 8dp and right 4dp, while position 4 gets left 4dp and
            // right 8dp.
            if ((position - headerSize) % 2 == 0) {
                outRect.right = DisplayUtils.dpToPx(4.0F, TorlaNixApp.getResources().getDisplayMetrics());
                outRect.left = DisplayUtils.dpToPx(8.0F, TorlaNixApp.getResources().getDisplayMetrics());
            } else {
                outRect.right = DisplayUtils.dpToPx(8.0F, TorlaNixApp.getResources().getDisplayMetrics());
                outRect.left = DisplayUtils.dpToPx(4.0F, TorlaNixApp.getResources().getDisplayMetrics());
            }
        }


    }
}
