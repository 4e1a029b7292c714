/*
 * Shows or hides the pull-up prompt on a row according to the model's visible flag.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductPullUpModel;

public class ProductPullUpViewHolder extends BaseViewHolder {

    private TextView pullUpTextView;

    public ProductPullUpViewHolder(View itemView) {
        super(itemView);

        pullUpTextView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_please_pull_up_textview);
    }

    @Override
    public final void bind(Object item, int position) {
        ProductPullUpModel model = (ProductPullUpModel) item;
        // INVISIBLE rather than GONE keeps the prompt's space, so the row's height does not change
        // when the prompt is hidden.
        if (model.visible) {
            pullUpTextView.setVisibility(View.VISIBLE);
        } else {
            pullUpTextView.setVisibility(View.INVISIBLE);
        }
    }

}
