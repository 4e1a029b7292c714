/*
 * Spaces ranking rows: every row gets left, right and bottom margins from dimension resources, and
 * only the first row also gets the top offset passed to the constructor.
 */
package com.torlanix.module.hotsale;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

public final class HotSaleRankingItemDecoration extends RecyclerView.ItemDecoration {

    private int offset = 0;

    public HotSaleRankingItemDecoration(int offset) {
        this.offset = offset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int horizontalMargin = DisplayUtils.getDimenPixelSize(R.dimen.small_margin_left);
        int leftMargin = DisplayUtils.getDimenPixelSize(R.dimen.small_margin_right);
        int bottomMargin = DisplayUtils.getDimenPixelSize(R.dimen.small_margin_bottom);

        // Only adapter position 0 takes the top offset, so the first card sits away from the
        // list's top edge while later rows are separated by the bottom margin alone.
        int itemPosition = parent.getChildPosition(view);

        if (itemPosition == 0) {
            outRect.top = offset;
        }
        outRect.left = horizontalMargin;
        outRect.right = leftMargin;
        outRect.bottom = bottomMargin;
    }
}
