package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

/**
 * RecyclerView ItemDecoration implementation
 * Adds padding to the left of the first item and to the right of every item
 */
public final class ReachQtyFirstItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets are in dp and converted per call. The first adapter position gets 16dp on the left;
     * every item, including the last, gets 15dp on the right.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //Add space on left for first item and on right for every item
        outRect.set(parent.getChildAdapterPosition(view) == 0 ? DisplayUtils.dpToPx(16, TorlaNixApp.getResources().getDisplayMetrics()) : 0, 0, DisplayUtils.dpToPx(15, TorlaNixApp.getResources().getDisplayMetrics()), 0);
    }

}
