/*
 * Shows a text model's string in a row whose root view is itself the title.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductTextModel;

public class ProductTitleViewHolder extends BaseViewHolder {
    private TextView titleView;

    public ProductTitleViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);

        // The item view is cast directly, so the layout's root must be a TextView or construction
        // throws ClassCastException.
        titleView = (TextView) itemView;
    }

    @Override
    public final void bind(Object item, int position) {
        ProductTextModel models = ((ProductTextModel) item);
        titleView.setText(models.text);
    }

}
