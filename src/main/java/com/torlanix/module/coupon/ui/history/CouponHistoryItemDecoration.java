/*
 * Gives each history row 15 dp of left and right inset, plus 20 dp above the first row and 20 dp
 * below the last row. All values are converted from dp to pixels with the screen's display
 * metrics.
 */
package com.torlanix.module.coupon.ui.history;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

public final class CouponHistoryItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCont = parent.getAdapter().getItemCount();

        DisplayMetrics displayMetrics = parent.getContext().getResources().getDisplayMetrics();
        int top = 0;
        int bottom = 0;
        // With a single row, position 0 receives only the top margin, because the last-row check
        // is an else-if.
        if (parent.getChildAdapterPosition(view) == 0) {
            top = DisplayUtils.dpToPx(20, displayMetrics);
        } else if (parent.getChildAdapterPosition(view) == itemCont - 1) {
            bottom = DisplayUtils.dpToPx(20, displayMetrics);
        }

        outRect.set(DisplayUtils.dpToPx(15, displayMetrics), top, DisplayUtils.dpToPx(15, displayMetrics), bottom);
    }
}
