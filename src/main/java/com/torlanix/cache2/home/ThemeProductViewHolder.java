/*
 * Binds one product cell of a theme block and reports taps on it. bind casts the item to
 * ProductSaleItem, keeps its position, and fills in the picture, title and formatted price.
 * onClick sends two analytics events keyed by the item's title, then passes the click on through
 * dispatchClick. The constructor finds the three views once and registers the holder as the cell's
 * click listener, so bind must run before a click for the reported position to be right.
 */
package com.torlanix.cache2.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics2.HomeTrackingLabels;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.helper.AppUtils;
import com.torlanix.shopapp.theme.item.ProductSaleItem;
import com.torlanix.shopapp.theme.item.ThemeItem;

/**
 * Binds one product cell of a theme product block (SpTheme*Pd): picture, title and price; a
 * click reports its 1-based position and opens the product.
 */
public final class ThemeProductViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView imageView;

    private TextView titleView;

    private TextView priceView;

    /**
     * The item's 0-based position, stored by bind so that onClick can report it 1-based; an item
     * at position 2 is reported as 3.
     */
    private int position5;

    @Override
    public final void bind(ThemeItem o, int position) {
        // The cast throws ClassCastException if the section gives this holder any other kind of
        // ThemeItem.
        ProductSaleItem item = (ProductSaleItem) o;
        super.bind(item, position);
        position5 = item.position;
        // The picture URL has no scheme, so "https:" is put in front of it.
        ImageLoader.get(itemView.getContext()).load("https:" + AppUtils.rewriteUrl(item.getName()), imageView);
        titleView.setText(item.getProductTitle());
        PriceFormatter formatter = PriceFormatHelper.getInstance().newFormatter(item.getPrice());
        // The flag is set before toString, so the formatted text keeps the currency symbol.
        formatter.keepCurrencySymbol = true;
        priceView.setText(formatter.toString());
    }

    @Override
    public final void onClick(View view) {
        // Both events are keyed by the title of the bound item: the template label first, then the
        // result-way event with the home screen's string, the old label and the 1-based position.
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), (position5 + 1), null);
        // Tracking comes first, so both events are sent before the base class acts on the click.
        dispatchClick();
    }

    public ThemeProductViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        imageView = (ImageView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_img);
        titleView = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_title);
        priceView = (TextView) itemView.findViewById(R.id.vh_shop_home_sp_theme_pd_price);
        itemView.setOnClickListener(this);
    }
}
