/*
 * Spaces each coupon row 3dp on the left and right and 5dp above and below. The first adapter
 * position gets 15dp on top instead. Two neighbouring rows therefore sit 10dp apart (5 below one
 * plus 5 above the next), while the first row sits 15dp from the top.
 */
package com.torlanix.module.coupon.ui.my;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

public final class CouponItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect,
                               View view,
                               RecyclerView parent,
                               RecyclerView.State state) {
        // These dp values are converted to pixels again on each call, using the display metrics of
        // the view being measured.
        int dp5 = DisplayUtils.dpToPx(5f, view.getContext().getResources().getDisplayMetrics());
        int dp3 = DisplayUtils.dpToPx(3f, view.getContext().getResources().getDisplayMetrics());
        // A view with no adapter position makes this return RecyclerView.NO_POSITION, so it takes
        // the regular 5dp branch.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = DisplayUtils.dpToPx(15f, view.getContext().getResources().getDisplayMetrics());
            outRect.bottom = dp5;
        } else {
            outRect.top = dp5;
            outRect.bottom = dp5;
        }

        outRect.left = dp3;
        outRect.right = dp3;
    }
}
