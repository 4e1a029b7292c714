/*
 * Spaces the horizontal sale page cards: each item gets a right gap of the small_space dimension,
 * and only the first item also gets a left inset of 16 dp converted to pixels.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private int leftPadding;

    public ItemSpacingDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(AppResources.DimenIds.small_space);
        this.leftPadding =
                DisplayUtils.dpToPx(16.0f, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // Adapter position 0 marks the first card; for three cards, only card 0 gets the left
        // inset, and all three get the right gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = leftPadding;
        }
        outRect.right = spacing;
    }
}
