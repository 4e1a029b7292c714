/*
 * Combines an image pager, a page indicator and a sold-out overlay, inflated from one layout, into
 * a single product image widget. The constructor wires a ProductImagePagerAdapter to the pager and
 * routes image taps to this view's own click handling. Pass the default image and any custom
 * setting before setImageUrls. That call copies the URLs into the adapter and re-attaches it,
 * which rebuilds the pages with whatever values are stored at that moment.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.overflowindicator.OverflowIndicator;

import java.util.List;

import library.base.resources.generated.R;

public class ProductImagePagerView extends RelativeLayout {

    ViewPager viewPager;
    OverflowIndicator indicator;
    ProductInfoSoldOutView soldOutView;
    ProductImagePagerAdapter adapter;

    private String salePageType;
    private String salePageId;

    public ProductImagePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = inflate(getContext(), R.layout.product_info_image_pager_view, this);

        this.viewPager = root.findViewById(R.id.product_info_image_view_pager);
        // Asks ancestor views not to intercept touch events, so swipes reach the pager.
        this.viewPager.requestDisallowInterceptTouchEvent(true);
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {
                // Only multi-image, looping pagers are considered once scrolling settles.
                if (state == ViewPager.SCROLL_STATE_IDLE && adapter.getPosition() > 1) {
                    if (scrollListener != null) {
                        // The listener declares no callback, so nothing is notified here.
                        ProductImageScrollListener listener = ProductImagePagerView.this.scrollListener;
                        String pageType = salePageType;
                        String pageId = salePageId;
                    }
                }
            }
        });

        this.indicator = root.findViewById(R.id.product_info_image_indicator);

        this.soldOutView = root.findViewById(R.id.product_info_image_soldout);

        this.adapter = new ProductImagePagerAdapter(this.getContext());
        // A tap on any image page runs performClick, so click listeners set on this view receive
        // it.
        this.adapter.clickListener = this::performClick;
        this.viewPager.setAdapter(this.adapter);
    }

    public void setSalePageId(String salePageId) {
        this.salePageId = salePageId;
    }

    public void setSalePageType(String salePageType) {
        this.salePageType = salePageType;
    }

    public void setCustomSetting(ProductInfoSetting setting) {
        if (this.adapter instanceof ProductInfoSettable) {
            this.adapter.setCustomSetting(setting);
        }
        // The pager takes the setting only if it implements ProductInfoSettable, as
        // ProductInfoImageInfinityViewPager does for its height ratio.
        if (this.viewPager instanceof ProductInfoSettable) {
            ((ProductInfoSettable) this.viewPager).setCustomSetting(setting);
        }
    }

    public void setImageUrls(List<String> imageUrls) {
        // The adapter keeps its own list, so later changes to the caller's list are not seen; the
        // argument must be non-null for addAll.
        this.adapter.imageUrls.clear();
        this.adapter.imageUrls.addAll(imageUrls);
        this.adapter.notifyDataSetChanged();
        // Setting the adapter again rebuilds all pages and, with the looping pager, jumps to its
        // start offset; e.g. 4 URLs start at page 400, which is the first image.
        this.viewPager.setAdapter(adapter);
        this.indicator.setViewPager(this.viewPager);
    }

    public void setDefaultImg(Drawable defaultImg) {
        this.adapter.defaultImage = defaultImg;
    }

    private ProductImageScrollListener scrollListener;

    public interface ProductImageScrollListener {
    }

    public void setImagePagerScrollListener(ProductImageScrollListener listener) {
        this.scrollListener = listener;
    }

    public ProductInfoSoldOutView getSoldOutView() {
        return this.soldOutView;
    }
}
