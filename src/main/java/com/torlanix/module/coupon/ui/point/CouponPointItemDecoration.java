/*
 * Sets per-row spacing for the point-exchange list from the adapter's view type and position: 3dp
 * on both sides of every row, 15dp above and 5dp below section titles, 5dp above and below other
 * rows except the first, and 20dp below the last row.
 */
package com.torlanix.module.coupon.ui.point;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.DisplayUtils;

/**
 * Spacing around coupon point list items: extra space above section headers
 * and below the last item.
 */
public final class CouponPointItemDecoration extends RecyclerView.ItemDecoration {

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int spacing = DisplayUtils
				.dpToPx(5.0f, view.getContext().getResources().getDisplayMetrics());
		int horizontalSpacing = DisplayUtils
				.dpToPx(3.0f, view.getContext().getResources().getDisplayMetrics());
		int position = parent.getChildAdapterPosition(view);
		int viewType = parent.getAdapter().getItemViewType(position);
		int itemCount = parent.getAdapter().getItemCount();

		if (viewType == 4) {
			outRect.top = DisplayUtils
					.dpToPx(15.0f, view.getContext().getResources().getDisplayMetrics());
			outRect.bottom = spacing;
		} else if (position != 0) {
			outRect.top = spacing;
			outRect.bottom = spacing;
		}
		// Runs after the type checks so it overrides bottom; e.g. a last non-title row gets 5dp
		// top and 20dp bottom.
		if (position == (itemCount - 1)) {
			outRect.bottom = DisplayUtils
					.dpToPx(20.0f, view.getContext().getResources().getDisplayMetrics());
		}
		outRect.left = horizontalSpacing;
		outRect.right = horizontalSpacing;


	}
}
