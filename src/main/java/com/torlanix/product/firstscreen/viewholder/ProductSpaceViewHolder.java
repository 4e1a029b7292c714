/*
 * Gives a spacer row the height held by its model.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductSpaceModel;

public class ProductSpaceViewHolder extends BaseViewHolder {

    public ProductSpaceViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
    }

    @Override
    public final void bind(Object item, int position) {
        ProductSpaceModel model = ((ProductSpaceModel) item);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The height is written only if the view already has layout params. The value goes
        // straight into the params, so it is in pixels.
        if (layoutParams != null) {
            layoutParams.height = model.height;
            itemView.setLayoutParams(layoutParams);
        }
    }

}
