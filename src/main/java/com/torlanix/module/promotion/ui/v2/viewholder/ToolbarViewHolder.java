/*
 * Row whose only bound property is its height, taken from the bound header item.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.torlanix.module.promotion.ui.v2.item.HeaderItem;

public final class ToolbarViewHolder extends PromotionViewHolder {

    @Override
    public final void bind(Object o, int position) {
        HeaderItem headerItem = (HeaderItem) o;

        // Reuses the existing layout params, which must be non-null, and reapplies them so the new
        // height takes effect.
        ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
        params.height = headerItem.height;
        this.itemView.setLayoutParams(params);
    }

    public ToolbarViewHolder(View itemView) {
        super(itemView);
    }
}
