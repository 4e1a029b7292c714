/*
 * Sets horizontal spacing for items in a linearly laid out list. Every item gets 10dp on its right
 * side, and the item at adapter position 0 also gets 10dp on its left. All sizes are converted
 * from dp to pixels using the app's display metrics.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.recycler.BaseRecyclerAdapter;

public final class DetailHorizontalItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts require a LinearLayoutManager and a BaseRecyclerAdapter; any other type
        // throws ClassCastException here.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        BaseRecyclerAdapter adapter = (BaseRecyclerAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int left = 0;
        int right = DisplayUtils.dpToPx(10.0F, TorlaNixApp.getResources().getDisplayMetrics());
        int top = 0;
        int bottom = 0;
        int endPosition = adapter.getItemCount() - 1;
        // This reads the layout's current visible range, so the branch below depends on the scroll
        // state at the moment offsets are measured.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        if (position == 0) {
            // 最左邊
            int spaceLeft = DisplayUtils.dpToPx(10.0F, TorlaNixApp.getResources().getDisplayMetrics());
            left = spaceLeft;
        } else if (lastVisibleItem == endPosition) {
            // 最右邊
            int spaceRight = DisplayUtils.dpToPx(10.0F, TorlaNixApp.getResources().getDisplayMetrics());
            right = spaceRight;
        }

        outRect.set(left, top, right, bottom);
    }
}
