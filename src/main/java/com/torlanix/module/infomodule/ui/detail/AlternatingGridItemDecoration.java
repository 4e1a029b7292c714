/*
 * Arranges sale page product cards in two columns by giving them alternating margins. A card whose
 * position minus startPosition is even gets the outer left margin and half of xsmall_space on its
 * right. An odd one gets the half space on its left and the outer right margin. Both get the small
 * bottom margin, and other holder types get no offsets.
 */
package com.torlanix.module.infomodule.ui.detail;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.module.infomodule.ui.detail.holder.SalePageItemViewHolder;

/**
 * 文章模組相關商品區部分的 item 分為左右
 */
public final class AlternatingGridItemDecoration extends RecyclerView.ItemDecoration {

    /** 計算左右位置的起點 */
    int startPosition = 0;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        int marginLeft = DisplayUtils.getDimenPixelSize(AppResources.Dimen.small_margin_left);
        int marginRight = DisplayUtils.getDimenPixelSize(AppResources.Dimen.small_margin_right);
        int marginBottom = DisplayUtils.getDimenPixelSize(AppResources.Dimen.small_margin_bottom);
        // Each card of a pair takes half the gap, so two neighbouring cards together leave one
        // full xsmall_space between them.
        int xsSpace = DisplayUtils.getDimenPixelSize(AppResources.Dimen.xsmall_space) / 2;
        if (viewHolder instanceof SalePageItemViewHolder) {
            // Example with startPosition 3: position 3 gives 0 and goes left, 4 gives 1 and goes
            // right, 5 goes left again. Java's % keeps the sign, so position 2 gives -1 % 2 = -1,
            // which falls to the right branch like any odd value.
            if ((parent.getChildPosition(view) - startPosition) % 2 == 0) {
                // 靠左
                outRect.left = marginLeft;
                outRect.right = xsSpace;
                outRect.bottom = marginBottom;
            } else {
                // 靠右
                outRect.left = xsSpace;
                outRect.right = marginRight;
                outRect.bottom = marginBottom;
            }
        }
    }
}
