/*
 * Binds a carousel banner to an auto-scrolling pager with an overflow indicator. bind first sizes
 * the pager to the tallest material scaled to the screen width. It then replaces the container's
 * layout params and gives a new BannerPagerAdapter the materials, the height and the click
 * listener. Last, it links the indicator to the pager.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.overflowindicator.OverflowIndicator;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.product.CarouselBannerItem;
import com.torlanix.cms.views.BannerPagerAdapter;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.List;

public final class CarouselViewHolder extends CmsViewHolder {
    private InfiniteAutoScrollViewPager pager;
    private OverflowIndicator indicator;
    private ConstraintLayout container;
    private CmsAdapter.BannerClickListener listener;

    @Override
    public final void bind(Object item) {
        List<CmsBannerMaterial> data = ((CarouselBannerItem) item).data.getCmsBannerMaterial();

        // get max height, as pager height
        final CmsImageUtils imageUtils = new CmsImageUtils();
        // Starting at 0 lets the check below catch an empty list, or materials that all scale to
        // 0.
        int maxHeight = 0;
        int visibleWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        for (CmsBannerMaterial material : data) {
            int scaledHeight = CmsImageUtils
                    .scaleToRatio(material.getImgHeight(), material.getImgWidth(), visibleWidth);
            if (scaledHeight > maxHeight) {
                maxHeight = scaledHeight;
            }
        }
        if (maxHeight == 0) {
            // Fallback when nothing gave a height: a screen 1080 px wide yields (int)(1080 * 0.57)
            // = 615 px.
            maxHeight = (int) (visibleWidth * 0.57);
        }


        ConstraintLayout.LayoutParams layoutParams =
                new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // A fresh params object, full width with wrap-content height and a 10 dp top margin,
        // replaces whatever the container had before.
        layoutParams.setMargins(0, DisplayUtils
                .dpToPx(10.0F, itemView.getResources().getDisplayMetrics()), 0, 0);
        container.setLayoutParams(layoutParams);

        // A new adapter is built on every bind and carries the shared height and the listener set
        // in the constructor.
        final BannerPagerAdapter adapter =
                new BannerPagerAdapter(itemView.getContext(), data, maxHeight);
        adapter.clickListener = listener;
        pager.setLayoutHeight(maxHeight);
        pager.setAdapter(adapter);
        // Called last, once the pager already holds its new adapter.
        indicator.setViewPager(pager);
    }


    /**
     * Looks up the three views once; bind assumes these ids exist in the inflated layout.
     */
    public CarouselViewHolder(View itemView, CmsAdapter.BannerClickListener listener) {
        super(itemView);
        this.listener = listener;
        pager = (InfiniteAutoScrollViewPager) itemView.findViewById(AppResources.id.cms_item_view_carousel_view);
        indicator =
                (OverflowIndicator) itemView.findViewById(AppResources.id.cms_item_view_carousel_indicator);
        container = (ConstraintLayout) itemView.findViewById(AppResources.id.cms_item_view_carousel);
    }
}
