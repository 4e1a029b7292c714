/*
 * Shows or hides the more-and-count row. bind asks the model whether more entries should be
 * offered and switches the layout between VISIBLE and GONE.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductMoreCountModel;

public class ProductMoreCountViewHolder extends BaseViewHolder {

    private LinearLayout moreCountLayout;

    public ProductMoreCountViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);

        moreCountLayout = (LinearLayout) itemView.findViewById(AppResources.IdResources.viewholder_product_applicable_activity_more_and_count_linearlayout);

    }

    @Override
    public final void bind(Object item, int position) {
        ProductMoreCountModel model = ((ProductMoreCountModel) item);
        // GONE rather than INVISIBLE, so the layout takes no space when there is nothing more to
        // show.
        if (model.shouldShowMore()) {
            moreCountLayout.setVisibility(View.VISIBLE);
        } else {
            moreCountLayout.setVisibility(View.GONE);
        }

    }

}
