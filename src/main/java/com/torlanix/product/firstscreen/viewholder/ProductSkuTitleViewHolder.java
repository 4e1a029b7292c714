/*
 * Binds the SKU section title. The only state taken from each item is the model's enabled flag,
 * which is copied onto the title view.
 */
package com.torlanix.product.firstscreen.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.firstscreen.model.ProductSkuTitleModel;

public class ProductSkuTitleViewHolder extends BaseViewHolder {

    private TextView skuTitleView;

    public ProductSkuTitleViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        skuTitleView = (TextView) itemView.findViewById(AppResources.IdResources.viewholder_product_sku_title_textview);
    }

    @Override
    public final void bind(Object item, int position) {
        ProductSkuTitleModel model = ((ProductSkuTitleModel) item);
        // Only the enabled state changes. The title's text is never set in this class, so it stays
        // whatever the view already shows.
        skuTitleView.setEnabled(model.enabled);
    }


}
