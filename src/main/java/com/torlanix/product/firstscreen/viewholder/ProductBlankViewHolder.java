/*
 * Sets a blank row's height from its model, so the list can insert gaps of any size.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductBlankModel;

public class ProductBlankViewHolder extends BaseViewHolder {


    public ProductBlankViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item, int position) {
        ProductBlankModel blankModel = ((ProductBlankModel) item);
        // When the item view has no layout params yet, the height is left unchanged. Otherwise
        // model.height goes straight into the params, so it is in pixels, and setLayoutParams asks
        // for a new layout.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = blankModel.height;
            itemView.setLayoutParams(layoutParams);
        }
    }

}
