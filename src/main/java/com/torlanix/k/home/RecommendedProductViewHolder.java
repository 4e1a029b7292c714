/*
 * Shows a recommended product card with an image, a title, a formatted price and a favorite
 * button, and reports both impressions and clicks. Each bind first notifies the optional item-view
 * listener, then fills the views. The favorite button is rebound to the product id and given its
 * tracking details every time, so a recycled card does not keep the previous product's values.
 * Clicks log the item's one-based position and then dispatch.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.base.views.custom.FavoritePopBox;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.ProductInfoItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.analytics2.HomeTrackingLabels;

import shared.ui.theme.res.R;

public final class RecommendedProductViewHolder extends BaseSectionAdapter.SectionViewHolder
        implements View.OnClickListener {

    private ProductInfoSmallImageView productImage;

    private TextView nameText;

    private TextView priceText;

    private FavoritePopBox favButton;

    private OnItemViewListener itemViewListener;

    private int position4;

    @Override
    public final void bind(ThemeItem o, int position) {
        ProductInfoItem item = (ProductInfoItem) o;
        super.bind(item, position);
        // The item's own position is kept for the click report, which sends it plus one.
        position4 = item.position;

        // The listener is called on every bind, so a card that scrolls back into view reports
        // again. The listener is null when the constructor received none.
        if (null != itemViewListener) {
            itemViewListener.onItemView(item, position);
        }

        // getName supplies the image address here, and no https prefix is added.
        ImageLoader.get(itemView.getContext()).load(item.getName(), productImage);
        nameText.setText(item.getProductTitle());
        Double finalPrice = item.getPrice();
        // A formatter is built on each bind from the boxed price. keepCurrencySymbol is set before
        // toString, so the text includes the symbol.
        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(finalPrice);
        formatter.keepCurrencySymbol = true;
        String priceString = formatter.toString();
        priceText.setText(priceString);
        // The themed "GlobalPriceColor" is used when present; otherwise the price color from
        // resources is used.
        ThemeTintHelper.setTextColor(priceText, ThemeColors.getColorOrDefault("GlobalPriceColor",
                ResourceProxy.getInstance().getResources().getColor(R.color.font_price)));
        favButton.bindItem(item.getProductId(), false);
        favButton
                .setTraceInfo(item.getProductTitle(), item.getPrice());
        // The same home-page source and view-type labels are set on every bind.
        favButton.setFrom(favButton.getContext().getString(AppResources.StringIds.ga_data_category_favorite_homepage));
        favButton.setViewType(TorlaNixApp.application.getString(AppResources.StringIds.fa_home));
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), (position4 + 1), null);
        dispatchClick();
    }

    public RecommendedProductViewHolder(View itemView, ViewHolderCallback callback, OnItemViewListener listener) {
        super(itemView, callback);
        // An elevation of 1 is set on the card. ViewCompat applies it only on API levels that
        // support elevation.
        ViewCompat.setElevation(this.itemView, 1f);
        productImage = (ProductInfoSmallImageView) itemView
                .findViewById(AppResources.IdResources.vh_shop_home_sp_rcmd_pic);
        nameText = (TextView) itemView.findViewById(AppResources.IdResources.vh_shop_home_sp_rcmd_title);
        priceText = (TextView) itemView.findViewById(AppResources.IdResources.vh_shop_home_sp_rcmd_price);
        favButton = (FavoritePopBox) itemView.findViewById(AppResources.IdResources.vh_shop_home_sp_rcmd_fav_btn);
        favButton.setMode(0);
        // The listener is stored for bind to call. It may be null.
        itemViewListener = listener;
        itemView.setOnClickListener(RecommendedProductViewHolder.this);
    }
}
