/*
 * Shows one banner image whose height is derived from the item's width and the screen width, and
 * loads it over https. On click it logs two analytics events and then passes the click on through
 * dispatchClick.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.ImageItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.analytics2.HomeTrackingLabels;
import com.torlanix.helper.AppUtils;

public final class BannerImageViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private ImageView imageView;

    @Override
    public final void bind(ThemeItem item, int position) {
        ImageItem model = (ImageItem) item;
        super.bind(model, position);
        ThemeContentData data = model.data;
        // Scale the image height from a 640px reference width to the screen width
        int width = 640;
        // For an image 1280 wide on a 1080px screen, rate = 640 / 1280 = 0.5 and height =
        // round(1080 / 0.5) = 2160. A width of 0 makes rate infinite and height 0, which leads
        // into the default-drawable branch.
        float rate = (float) width / (float) data.getWidth();
        int height = Math.round(AppUtils.getScreenWidth() / rate);

        imageView.setVisibility(View.VISIBLE);
        String url = AppUtils.rewriteUrl(data.getUrl());
        // With a height of 0, the default background is shown and its intrinsic height is used
        // instead, so the view still has a size while the image loads.
        if (height != 0) {
            imageView.getLayoutParams().height = height;
        } else {
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(imageView.getContext(), AppResources.DrawableResources.bg_default));
            imageView.getLayoutParams().height = imageView.getDrawable().getIntrinsicHeight();
        }
        ImageLoader.get(itemView.getContext()).load("https:" + url, imageView);
        // The bound data is kept as the view's tag.
        imageView.setTag(data);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), null, null);
        dispatchClick();
    }

    public BannerImageViewHolder(ImageView itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        imageView = itemView;
        itemView.setOnClickListener(this);
    }
}
