/*
 * Sets the spacing around recommendation cards. Every card gets the middle side margins, and a
 * card that is not the last gets middle_space below it. The first card gets the offset given to
 * the constructor as its top gap. When there are two or more items, the last card gets
 * middle_margin_bottom below it instead of middle_space.
 */
package com.torlanix.module.infomodule.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;

/**
 * 控制 RecommendationAdapter 的邊框大小
 */
public final class RecommendationItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Applied only above adapter position 0; every other card has a top offset of 0.
     */
    private int topOffset = 0;

    public RecommendationItemDecoration(int toolbarHeight) {
        this.topOffset = toolbarHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        int top = 0;
        int spaceBottom = DisplayUtils.getDimenPixelSize(AppResources.Dimen.middle_space);
        int spaceLeft = DisplayUtils.getDimenPixelSize(AppResources.Dimen.middle_margin_left);
        int spaceRight = DisplayUtils.getDimenPixelSize(AppResources.Dimen.middle_margin_right);

        // 頂端
        if (index == 0) {
            top = this.topOffset;
        }
        else if (parent.getAdapter().getItemCount() - 1 > 0) {
            int lastIndex = parent.getAdapter().getItemCount() - 1;
            // 底部
            if (index == lastIndex) {
                spaceBottom = DisplayUtils.getDimenPixelSize(AppResources.Dimen.middle_margin_bottom);
            }
        }

        outRect.set(spaceLeft, top, spaceRight, spaceBottom);
    }
}
