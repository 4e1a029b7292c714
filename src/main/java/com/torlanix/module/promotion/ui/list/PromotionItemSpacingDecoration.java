/*
 * Adds margins around each promotion row. Every row gets side and bottom margins from app
 * dimensions, and only the row at adapter position 0 also gets the given top margin.
 */
package com.torlanix.module.promotion.ui.list;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;

public final class PromotionItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int topMargin;

    public PromotionItemSpacingDecoration(int topMargin) {
        this.topMargin = topMargin;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int bottomMargin = TorlaNixApp.getResources().getDimensionPixelSize(AppResources.dimen.middle_space);
        final int leftMargin = TorlaNixApp.getResources().getDimensionPixelSize(AppResources.dimen.middle_margin_left);
        final int rightMargin = TorlaNixApp.getResources().getDimensionPixelSize(AppResources.dimen.middle_margin_right);
        // For example, position 0 gets topMargin and positions 1 and later get 0. A view with no
        // adapter position (-1) also gets 0.
        int topOffset = parent.getChildAdapterPosition(view) == 0 ? this.topMargin : 0;
        outRect.set(leftMargin, topOffset, rightMargin, bottomMargin);
    }
}
