/*
 * A holder with nothing to bind: bind is empty, so the row looks the same whatever DetailItem or
 * position it is given.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import android.view.View;

import com.torlanix.module.infomodule.ui.detail.DetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;

/**
 * The empty row between the detail and its products (view type 1); it shows only its layout.
 */
public final class SectionViewHolder extends DetailViewHolder {
    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(DetailItem data, int position) {
    }
}
