/*
 * Built with its inflated view, it finds the ad image once and makes itself the row's click
 * listener. bind casts the item to BrandItem, hands it to the superclass and loads the rewritten
 * image URL; a click sends two analytics events labelled from the item's title and then calls
 * dispatchClick.
 */
package com.torlanix.cache2.home;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.analytics2.HomeTrackingLabels;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.helper.AppUtils;
import com.torlanix.shopapp.theme.item.BrandItem;
import com.torlanix.shopapp.theme.item.ThemeItem;

/**
 * Binds one picture of a theme ad (SpTheme*Ad); a click reports the ad and opens its link.
 */
public final class ThemeAdViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView imageView;

    @Override
    public final void bind(ThemeItem o, int position) {
        // Any item bound here must be a BrandItem, or the cast throws ClassCastException.
        BrandItem item = (BrandItem) o;
        super.bind(item, position);
        // The data URL has no scheme, so "https:" is put in front of it.
        ImageLoader.get(itemView.getContext()).load("https:" + AppUtils.rewriteUrl(item.data.getUrl()), imageView);
    }

    @Override
    public final void onClick(View view) {
        // item is the field inherited from SectionViewHolder, not a local; both events take their
        // labels from its title.
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), null, null);
        // Both reports are sent before dispatchClick.
        dispatchClick();
    }

    public ThemeAdViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        // The image view is looked up once here rather than on every bind.
        imageView = (ImageView) itemView.findViewById(R.id.template_sp_theme_ad_img);
        itemView.setOnClickListener(this);
    }
}
