/*
 * Adds a fixed gap, about 1 dp, below every RecyclerView item.
 */
package com.torlanix.notify;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Converted to pixels once per decoration, using the application's display metrics.
     */
    private int bottomOffset = DisplayUtils.dpToPx(1f, TorlaNixApp.application.getResources().getDisplayMetrics());

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set; the other sides keep the zero values that RecyclerView passes
        // in.
        outRect.bottom = bottomOffset;
    }
}
