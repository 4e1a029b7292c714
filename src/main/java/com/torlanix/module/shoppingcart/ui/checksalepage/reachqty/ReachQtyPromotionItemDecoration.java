package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.SalePageItemViewHolder;

/**
 * RecyclerView ItemDecoration implementation
 * Displays a gap between the sale page item callouts in the RecyclerView
 */
public final class ReachQtyPromotionItemDecoration extends RecyclerView.ItemDecoration {
    int evenStartOffset;
    int evenEndOffset;
    int bottomOffset;
    private int firstPosition = 0;

    public ReachQtyPromotionItemDecoration() {
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only sale page item holders are offset; every other row keeps a zero rect.
        if (parent.getChildViewHolder(view) instanceof SalePageItemViewHolder) {
            //Left and right offsets are swapped between even and odd positions
            int viewPosition = parent.getChildPosition(view);
            // firstPosition sets the parity. With firstPosition 0, position 2 uses start/end and
            // position 3 uses end/start, so paired columns mirror their gaps.
            if ((viewPosition - firstPosition) % 2 == 0) {
                outRect.left = evenStartOffset;
                outRect.right = evenEndOffset;
                outRect.bottom = bottomOffset;
            } else {
                outRect.left = evenEndOffset;
                outRect.right = evenStartOffset;
                outRect.bottom = bottomOffset;
            }
        }
    }
}
