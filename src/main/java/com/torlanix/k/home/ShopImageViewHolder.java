/*
 * Shows a sale image item in a plain ImageView, cancelling any pending load on the view when it is
 * rebound. On click it logs fixed image analytics labels, then dispatches the click.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.SaleItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.helper.AppUtils;

public final class ShopImageViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView imageView;

    @Override
    public final void bind(ThemeItem o, int position) {
        SaleItem item = (SaleItem) o;
        super.bind(item, position);
        String imageUrl = item.data.getUrl();

        // Any pending Picasso request on this view is cancelled first, so a slow load for a
        // previously bound item cannot land on the recycled view after the new item is bound.
        ImageLoader.get(imageView.getContext()).picasso.cancelRequest(imageView);
        // The URL is passed through rewriteUrl and then given the https prefix.
        ImageLoader.get(imageView.getContext()).load("https:" + AppUtils.rewriteUrl(imageUrl), imageView);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(
                TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_image));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                itemView.getContext().getString(AppResources.StringIds.fa_old_image), null, null);
        dispatchClick();
    }

    public ShopImageViewHolder(ImageView itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        imageView = itemView;
        itemView.setOnClickListener(this);
    }
}
