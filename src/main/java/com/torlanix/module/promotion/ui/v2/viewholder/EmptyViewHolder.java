/*
 * Holder whose bind does nothing, so the row shows its layout exactly as inflated.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;

public final class EmptyViewHolder extends PromotionViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item, int position) {

    }
}
