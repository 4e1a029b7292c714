/*
 * Binds a header block made of an auto-scrolling banner carousel and two side images. bind sets
 * the pager height from the tallest scaled carousel image, installs a fresh pager adapter and ties
 * the indicator to the pager. It then fills or clears each side image. Taps on pager pages and on
 * side images all reach the single BannerClickListener passed to the constructor; the side-image
 * handlers read it through this holder's listener field.
 */
package com.torlanix.cms.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.CmsAdapter.BannerClickListener;
import com.torlanix.cms.product.HeaderBItem;
import com.torlanix.cms.views.BannerPagerAdapter;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.ui.SquareImageView;

import java.util.List;

public final class BannerViewHolder extends CmsViewHolder<HeaderBItem> {
    private InfiniteAutoScrollViewPager viewPager;
    private OverflowIndicator indicator;
    private SquareImageView leftImage;
    private SquareImageView rightImage;

    /**
     * Package-visible so the side-image click handlers can reach it through the holder; it is set
     * only in the constructor.
     */
    BannerClickListener listener;

    public BannerViewHolder(View itemView, BannerClickListener listener) {
        super(itemView);
        this.listener = listener;
        viewPager = itemView.findViewById(R.id.cms_item_view_carousel_view);
        indicator = itemView.findViewById(R.id.cms_item_view_carousel_indicator);
        leftImage = itemView.findViewById(R.id.cms_item_view_carousel_img_left);
        rightImage = itemView.findViewById(R.id.cms_item_view_carousel_img_right);
    }

    @Override
    public void bind(final HeaderBItem carouselItem) {
        List<CmsBannerMaterial> carouselList = carouselItem.data.getCarouselItems();
        CmsImageUtils cmsImageUtils = new CmsImageUtils();
        // The pager height is the largest value scaleToRatio returns for any material at full
        // screen width, so all pages share that one height.
        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        int carouselHeight = 0;
        for (CmsBannerMaterial material : carouselList) {
            int h = CmsImageUtils.scaleToRatio(material.getImgHeight(), material.getImgWidth(), screenWidth);
            if (h > carouselHeight) {
                carouselHeight = h;
            }
        }
        // The height is still zero when the carousel list is empty or no material gives a positive
        // height. The fallback then uses 57% of the width: a screen 1080 px wide gives (int) 615.6
        // = 615.
        if (carouselHeight == 0) {
            carouselHeight = (int) (screenWidth * 0.57);
        }
        BannerPagerAdapter bannerPagerAdapter =
                new BannerPagerAdapter(itemView.getContext(), carouselList, carouselHeight);
        bannerPagerAdapter.clickListener = listener;
        viewPager.setLayoutHeight(carouselHeight);
        viewPager.setAdapter(bannerPagerAdapter);
        // Attached after setAdapter so the indicator follows the pager with its new adapter.
        indicator.setViewPager(viewPager);
        List<CmsBannerMaterial> bannerList = carouselItem.data.getBanner();
        // Each side image is filled only when its index exists; with fewer than two banners, that
        // slot is cleared.
        if (CmsImageUtils.hasIndex(bannerList, 0)) {
            CmsBannerMaterial bannerLeft = bannerList.get(0);
            leftImage.setTag(bannerLeft);
            leftImage.setOnClickListener(new BannerLeftClickListener(this, bannerLeft));
            CmsImageUtils.loadImage(itemView.getContext(), leftImage, bannerLeft.getImgUrl(), ImageView.ScaleType.FIT_XY);
        } else {
            // Clearing the tag, the listener and the drawable stops a recycled holder from
            // showing, or reacting to, a banner from an earlier bind.
            leftImage.setTag(null);
            leftImage.setOnClickListener(null);
            leftImage.setImageDrawable(null);
        }
        if (CmsImageUtils.hasIndex(bannerList, 1)) {
            CmsBannerMaterial bannerRight = bannerList.get(1);
            rightImage.setTag(bannerRight);
            rightImage.setOnClickListener(new BannerRightClickListener(this, bannerRight));
            CmsImageUtils.loadImage(itemView.getContext(), rightImage, bannerRight.getImgUrl(), ImageView.ScaleType.FIT_XY);
        } else {
            rightImage.setTag(null);
            rightImage.setOnClickListener(null);
            rightImage.setImageDrawable(null);
        }
    }

}
