/*
 * Sets the spacing around coupon list rows by view type and position, in pixels converted from dp
 * values.
 */
package com.torlanix.module.coupon.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

public final class CouponListItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int paddingSmallDp = DisplayUtils.dpToPx(5, view.getContext().getResources().getDisplayMetrics());
        int paddingLargeDp = DisplayUtils.dpToPx(3, view.getContext().getResources().getDisplayMetrics());

        int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(position);
        int itemCount = parent.getAdapter().getItemCount();

        // view type 0 is the separator row
        if (type == 0) {
            outRect.top = DisplayUtils.dpToPx(15, view.getContext().getResources().getDisplayMetrics());
            outRect.bottom = paddingSmallDp;
        }
        else if (position != 0) {
            outRect.top = paddingSmallDp;
            outRect.bottom = paddingSmallDp;
        }

        // The last row's bottom offset is then raised to 20 dp, overriding either branch. For
        // example, a final separator gets 15 dp above and 20 dp below.
        if (position == itemCount - 1) {
            outRect.bottom = DisplayUtils.dpToPx(20, view.getContext().getResources().getDisplayMetrics());
        }

        // Both sides use the 3 dp value on every row.
        outRect.left = paddingLargeDp;
        outRect.right = paddingLargeDp;
    }
}
