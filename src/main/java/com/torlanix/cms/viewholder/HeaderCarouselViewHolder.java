/*
 * Binds a header banner carousel. From the item's banner materials it finds the tallest image when
 * fitted to the screen width, and builds a BannerPagerAdapter of that height. It gives the adapter
 * the click listener passed at construction, then ties the page indicator to the pager. The views
 * are looked up once when the holder is made and reused on each bind.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.R;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.CmsAdapter.BannerClickListener;
import com.torlanix.cms.product.HeaderAItem;
import com.torlanix.cms.views.BannerPagerAdapter;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

/**
 * Shows a banner carousel whose height fits the tallest image when scaled to the screen width.
 */
public final class HeaderCarouselViewHolder extends CmsViewHolder<HeaderAItem> {
    private InfiniteAutoScrollViewPager viewPager;
    private OverflowIndicator indicator;
    private BannerClickListener listener;

    public HeaderCarouselViewHolder(View itemView, BannerClickListener listener) {
        super(itemView);
        this.listener = listener;
        // Looked up once here, so bind, which may run many times for recycled rows, only fills
        // them.
        viewPager = itemView.findViewById(R.id.cms_item_view_carousel_view);
        indicator = itemView.findViewById(R.id.cms_item_view_carousel_indicator);
    }

    @Override
    public void bind(final HeaderAItem carouselItem) {
        // The list must not be null; the same list is both measured here and handed to the
        // adapter.
        List<CmsBannerMaterial> list = carouselItem.data.getList();
        CmsImageUtils cmsImageUtils = new CmsImageUtils();
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int carouselHeight = 0;
        // Takes the largest scaled height across the banners, so no image is cut off on any page.
        for (CmsBannerMaterial material : list) {
            int h = CmsImageUtils.scaleToRatio(material.getImgHeight(), material.getImgWidth(), screenWidth);
            // For example, scaled heights of 400 and 615 leave 615.
            if (h > carouselHeight) {
                carouselHeight = h;
            }
        }
        // An empty list, or images with no usable size, gives 0, so the default 0.57 of the width
        // is used; at 1080 px this is 615.
        if (carouselHeight == 0) {
            carouselHeight = (int) (screenWidth * 0.57);
        }
        BannerPagerAdapter bannerPagerAdapter =
                new BannerPagerAdapter(itemView.getContext(), list, carouselHeight);
        bannerPagerAdapter.clickListener = listener;
        // The height is set before the adapter so pages are laid out at the computed size.
        viewPager.setLayoutHeight(carouselHeight);
        viewPager.setAdapter(bannerPagerAdapter);
        indicator.setViewPager(viewPager);
    }

}
