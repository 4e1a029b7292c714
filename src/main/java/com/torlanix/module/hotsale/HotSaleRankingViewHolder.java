/*
 * Fills one ranking row: loads the product picture, hands the item to the title-and-price layout
 * with analytics labels, and shows the one-based rank. Views are looked up once in the
 * constructor, which also sets an elevation of 1 and 12dp info padding.
 */
package com.torlanix.module.hotsale;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

public class HotSaleRankingViewHolder extends BaseViewHolder {

    private ImageView itemImage;
    private ImageView rankImage;
    private TextView rankText;
    private ProductInfoTitleAndPriceLayout infoLayout;

    @Override
    public final void bind(Object item, int position) {
        HotSaleRankingItem saleRankingItem = (HotSaleRankingItem) item;
        // The stored picture address gets the "https:" scheme prepended, so it is expected to be
        // scheme-relative.
        ImageLoader.getInstance(itemView.getContext())
            .load("https:" + saleRankingItem.saleRankingData.HotSaleRanking_PicUrl, itemImage);

        infoLayout.setData(saleRankingItem);
        infoLayout.setFrom(itemView.getResources().getString(R.string.ga_data_category_favorite_hot_sale));
        infoLayout.setViewType(itemView.getResources().getString(R.string.fa_sale_page_category));


        // Adapter positions start at 0, so position 0 becomes rank 1, the only rank that shows the
        // rank image; INVISIBLE keeps the image's space in the layout.
        int pos = position+1;
        rankText.setText(String.valueOf(pos));
        if (pos == 1) {
            rankImage.setVisibility(View.VISIBLE);
        } else {
            rankImage.setVisibility(View.INVISIBLE);
        }
        // Three-digit ranks use 24dp text instead of 30dp; position 99 gives rank 100 and the
        // smaller size.
        if (pos > 99) {
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,24);
        } else {
            rankText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,30);
        }
    }

    public HotSaleRankingViewHolder(View itemView) {
        super(itemView);

        ViewCompat.setElevation(itemView, 1f);

        itemImage = (ImageView) itemView.findViewById(R.id.hot_sale_rank_item_img);
        rankImage = (ImageView) itemView.findViewById(R.id.hot_sale_rank_img);
        rankText = (TextView) itemView.findViewById(R.id.hot_sale_item_ranking);
        infoLayout = (ProductInfoTitleAndPriceLayout) itemView.findViewById(R.id.hot_sale_rank_info_layout);
        infoLayout.setLayoutPaddingByDp(12);
    }
}
