/*
 * Binds a SalePageItem onto a small product card. Title, price, suggested price and id reach the
 * card through a ProductInfoData adapter, while the sold-out state and the picture URL reach it
 * through lambdas. The item's index and total are not read.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;

import com.torlanix.R;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.secondscreen.model.SalePageItem;

public class SalePageViewHolder extends BaseViewHolder {

    private SalePageSmallItemCardView card;

    public SalePageViewHolder(View itemView) {
        super(itemView);
        // The item view itself must be a SalePageSmallItemCardView, or this cast throws.
        card = (SalePageSmallItemCardView) itemView;
    }

    @Override
    public final void bind(Object item, int position) {
        final SalePageShort salePage = ((SalePageItem)item).salePage;
        // The anonymous adapter reads the salePage fields each time a getter is called, so the
        // card sees this SalePageShort's values at call time.
        card.setProductInfo(new ProductInfoData() {
                    @Override
                    public String getProductTitle() {
                        return salePage.Title;
                    }

                    @Override
                    public Double getPrice() {
                        return salePage.Price;
                    }

                    @Override
                    public Double getSuggestPrice() {
                        return salePage.SuggestPrice;
                    }

                    @Override
                    public int getProductId() {
                        return salePage.SalePageId;
                    }
                },
                card.getContext().getString(R.string.ga_data_category_favorite_productpage_relate_product),
                card.getContext().getString(R.string.fa_sale_page));
        card.setSoldOut(() -> salePage.IsSoldOut);
        card.setPic(() -> salePage.PicUrl);
    }
}
