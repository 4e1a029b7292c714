package com.torlanix.module.coupon.ui.use.online;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

/**
 * Adds spacing around the items of the online coupon list.
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {

        // get view information
        int lrSpace = DisplayUtils.dpToPx(10.0f, view.getContext().getResources().getDisplayMetrics());
        // Offsets are chosen by view type and by whether this is the last row.
        int position = parent.getChildLayoutPosition(view);
        int itemViewType = parent.getChildViewHolder(view).getItemViewType();
        int lastPosition = parent.getAdapter().getItemCount() - 1;

        // set the spacing of the view to default spacing
        outRect.left = lrSpace;
        outRect.right = lrSpace;
        outRect.top = lrSpace;

        // information item does not need top spacing
        if (itemViewType == CouponOnlineUseAdapter.TYPE_COUPON_INFORMATION) {
            // The information row sits flush against the coupon row above it.
            outRect.top = 0;
        }

        // for usable and unusable coupon items
        if (itemViewType == CouponOnlineUseAdapter.TYPE_USABLE_COUPON
                || itemViewType == CouponOnlineUseAdapter.TYPE_UNUSABLE_COUPON) {
            outRect.left = lrSpace;
            // Coupon rows get 7dp on the right instead of 10dp.
            outRect.right = DisplayUtils.dpToPx(7.0f, view.getContext().getResources().getDisplayMetrics());
        }

        // for the last one
        if (position == lastPosition) {
            // The last row gets 10dp below it, so the list does not end against the edge.
            outRect.bottom = lrSpace;
        }

        // for no coupon item
        if (itemViewType == CouponOnlineUseAdapter.TYPE_NO_COUPON) {
            // Applied after the last-row rule, so the no-coupon row keeps 40dp even when it is
            // last.
            outRect.bottom = DisplayUtils.dpToPx(40.0f, view.getContext().getResources().getDisplayMetrics());
        }
    }
}
