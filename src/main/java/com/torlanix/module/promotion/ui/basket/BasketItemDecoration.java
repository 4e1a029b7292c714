/*
 * Adds 12 dp of space to the right of every basket item.
 */
package com.torlanix.module.promotion.ui.basket;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public final class BasketItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Converted to pixels using the app's display metrics on each call. Left, top and bottom
        // offsets stay 0.
        outRect.set(0, 0, DisplayUtils.dpToPx(12f, TorlaNixApp.getResources().getDisplayMetrics()), 0);
    }
}
