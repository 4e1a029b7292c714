/*
 * Shows one row of a hot-sale ranking: a product picture, a rank number, a badge that is visible
 * only when the count is 1, and a title-and-price layout. The rank text and the badge come from
 * item.data.count, while the click report uses item.position plus one, so the two come from
 * different fields. Each bind also notifies the optional impression listener.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.data.model.ranking.SaleRankingData;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.HotSaleRankingItem;
import com.torlanix.shopapp.theme.item.ThemeItem;

public final class SaleRankingViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView newBadgeImg;

    private TextView rankText;

    private ProductInfoTitleAndPriceLayout infoLayout;

    private ImageView itemImg;

    private int rank;

    private OnItemViewListener itemViewListener;

    @Override
    public final void bind(ThemeItem o, int position) {
        HotSaleRankingItem item = (HotSaleRankingItem) o;
        super.bind(item, position);
        // The position is kept only for the click report, which sends rank + 1.
        rank = item.position;

        // The listener is called on every bind and is skipped when null.
        if (null != itemViewListener) {
            itemViewListener.onItemView(item, position);
        }

        SaleRankingData themeHotSaleRanking = item.data.content;
        // The picture URL only gets the https prefix, with no rewrite.
        ImageLoader.get(itemView.getContext()).load("https:" + themeHotSaleRanking.HotSaleRanking_PicUrl, itemImg);

        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not the
        // badge shows.
        if (item.data.count == 1) {
            newBadgeImg.setVisibility(View.VISIBLE);
        } else {
            newBadgeImg.setVisibility(View.INVISIBLE);
        }

        // The number shown is count: a count of 3 shows "3" and hides the badge.
        rankText.setText(Integer.toString(item.data.count));

        // The whole item goes to the layout, which fills the title and price itself.
        infoLayout.setData(item);

        infoLayout.setFrom(TorlaNixApp.application.getResources().getString(
                AppResources.StringIds.ga_data_category_favorite_homepage));
        infoLayout.setViewType(TorlaNixApp.application.getString(AppResources.StringIds.fa_home));
    }

    @Override
    public final void onClick(View view) {
        // The labels here are fixed resources, not derived from the item title as in the other
        // home holders.
        AnalyticsTracker.trackThemeTemplate(
                TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_hot_sale_sale_page));
        AnalyticsTracker.trackResultWay(TorlaNixApp.application.getString(AppResources.StringIds.fa_home),
                TorlaNixApp.application.getString(AppResources.StringIds.fa_old_hot_sale_ranking_pd), (rank + 1), null);
        dispatchClick();
    }

    public SaleRankingViewHolder(View itemView, ViewHolderCallback callback, OnItemViewListener listener) {
        super(itemView, callback);
        ViewCompat.setElevation(this.itemView, 1f);
        itemView.setOnClickListener(SaleRankingViewHolder.this);
        newBadgeImg = (ImageView) itemView.findViewById(AppResources.IdResources.vh_shop_home_hot_sale_rank_img);
        rankText = (TextView) itemView.findViewById(AppResources.IdResources.vh_shop_home_hot_sale_ranking);
        itemImg = (ImageView) itemView.findViewById(AppResources.IdResources.vh_shop_home_hot_sale_rank_item_img);
        infoLayout = (ProductInfoTitleAndPriceLayout) itemView.findViewById(
                AppResources.IdResources.vh_shop_home_hot_sale_rank_info_layout);
        // The 12 dp padding is set once here rather than on each bind.
        infoLayout.setLayoutPaddingByDp(12);
        itemViewListener = listener;
    }
}
