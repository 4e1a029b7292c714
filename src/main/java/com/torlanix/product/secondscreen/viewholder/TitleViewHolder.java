/*
 * Shows a TitleItem's text in the section-title TextView; the item must be a TitleItem, or the
 * cast in bind throws.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.secondscreen.model.TitleItem;

public class TitleViewHolder extends BaseViewHolder {

    private TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here and reused for every bind.
        titleView = itemView.findViewById(R.id.viewholder_product_hotsale_section_title_textview);
    }

    @Override
    public final void bind(Object item, int position) {
        final TitleItem titleItem = (TitleItem) item;
        titleView.setText(titleItem.title);
    }
}
