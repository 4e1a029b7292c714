/*
 * Loads a product grid item's image into the holder's ImageView. On click it reports the item's
 * grid position to analytics, then dispatches the click to the shared callback.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.ProductGridItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.analytics2.HomeTrackingLabels;

public final class ProductImageViewHolder extends BaseSectionAdapter.SectionViewHolder
        implements View.OnClickListener {

    private int position2;

    private ImageView imageView;

    @Override
    public final void bind(ThemeItem o, int position) {
        ProductGridItem item = (ProductGridItem) o;
        super.bind(item, position);
        // The item's own position, not the adapter position, is kept for the click report.
        position2 = item.position;
        ThemeContentData data = item.data;

        // The URL only gets the https prefix added; unlike the banner holders, it is not passed
        // through rewriteUrl.
        ImageLoader.get(itemView.getContext()).load("https:" + data.getUrl(), imageView);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        // The stored position is reported one-based, so grid index 0 is sent as 1.
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), (position2 + 1), null);
        dispatchClick();
    }

    public ProductImageViewHolder(ImageView itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        imageView = itemView;
        itemView.setOnClickListener(this);
    }
}
