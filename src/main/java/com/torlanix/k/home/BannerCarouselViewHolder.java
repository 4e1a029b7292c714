/*
 * Binds a layout item that has several templates to an auto-scrolling image pager. bind rebuilds
 * the item and URL lists, sizes the pager to the tallest picture scaled to the screen width, and
 * wires an indicator, a page listener and a click listener. The page listener folds the pager
 * position onto the item list and redraws the indicator. The click listener reads the clicked
 * entry from the same list and hands the bound item to the holder's listener.
 */
package com.torlanix.k.home;

import android.content.res.Resources;
import android.view.View;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.SizedImageFactory;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.LayoutItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.shopapp.theme.view.ImagePagerAdapter;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.theme.data.LayoutData;
import com.torlanix.helper.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class BannerCarouselViewHolder extends BaseSectionAdapter.SectionViewHolder {

    List<ThemeContentData> items;

    public InfiniteAutoScrollViewPager pager;

    private InfiniteAutoScrollPagerIndicator indicator;

    LayoutItem data;

    private List<String> urls;

    private InfiniteAutoScrollViewPager.PageChangeCallback pageListener = new InfiniteAutoScrollViewPager.PageChangeCallback() {

        @Override
        public void onPageSelected(int position) {
            // The modulo folds any position onto an item index: position 7 with 3 items gives
            // index 1. With no items the modulo divides by zero.
            int index = position % items.size();
            InfiniteAutoScrollViewPager pager = BannerCarouselViewHolder.this.pager;
            // This reads the indicator the pager holds, which bind sets through setIndicator.
            if (pager.indicator != null) {
                InfiniteAutoScrollPagerIndicator indicator = pager.indicator;
                indicator.currentIndex = index;
                indicator.postInvalidate();
            }
        }

        @Override
        public void onScrollStateChanged(int state) {
        }
    };

    @Override
    public final void bind(ThemeItem o, int position) {
        LayoutItem model = (LayoutItem) o;
        super.bind(model, position);
        // The comparison is by reference and happens before data is overwritten, so sameItem is
        // true only when this exact object is bound again.
        boolean sameItem = model == data;
        data = model;

        // Both lists are reused across binds, so they are emptied first to keep entries from a
        // previous item out.
        items.clear();
        urls.clear();

        LayoutData layout = model.data;
        ArrayList<LayoutTemplateData> templates = layout.templates;
        Resources resources = itemView.getResources();
        int width = resources.getDisplayMetrics().widthPixels;
        int maxHeight = 0;

        // Scale every picture to the screen width and keep the tallest height
        for (LayoutTemplateData data : templates) {
            int height = data.getPicHeight();
            int widt = data.getPicWidth();
            if (widt > 0) {
                // The height scales by the width ratio: a 750x300 picture on a 1080px-wide screen
                // gives 1080 * (300 / 750) = 432. A width of 0 or less leaves the raw height
                // unchanged.
                height = (int) ((double) width * ((double) height / (double) widt));
            }
            if (height > maxHeight) {
                maxHeight = height;
            }
        }

        for (int i = 0, size = templates.size(); i < size; i++) {
            ThemeContentData carouselItem = new ThemeContentData(layout.baseType, this.data.title, templates.get(i));
            // Inserting at i into the freshly cleared list appends, so items[i], templates[i] and
            // urls[i] stay aligned.
            items.add(i, carouselItem);
            urls.add("https:" + AppUtils.rewriteUrl(carouselItem.getUrl()));
        }

        // A new adapter is built on every bind, but it reaches the pager only when the check below
        // allows it. Its click listener is set further down either way.
        ImagePagerAdapter sizedImageFactory = new SizedImageFactory(itemView.getContext(), urls, maxHeight, width);
        // The same item bound again keeps its adapter and the page it shows; another item gets
        // this bind's adapter, with its sizes and its click listener.
        if (pager.getAdapter() == null || !sameItem) {
            pager.setAdapter(sizedImageFactory);
        }
        // The height and both listeners are applied on every bind, even when the existing adapter
        // is kept.
        pager.setLayoutHeight(maxHeight);
        pager.setIndicator(indicator);
        pager.setPageChangeListener(pageListener);

        sizedImageFactory.onItemClickListener = new ImagePagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AnalyticsTracker.trackThemeTemplate(
                        TorlaNixApp.application.getResources().getString(AppResources.StringIds.ga_label_sp_carouse));
                // Analytics receives a one-based page number, so page index 0 is reported as 1.
                AnalyticsTracker.trackResultWay(TorlaNixApp.application.getString(AppResources.StringIds.fa_home),
                        TorlaNixApp.application.getString(AppResources.StringIds.fa_old_sp_carousel), (i + 1), null);

                if (listener != null) {
                    // The clicked template's content is stored on the bound item before the
                    // callback runs, so the receiver can tell which page was clicked.
                    data.layout = items.get(i).content;
                    listener.onItemClick(data, position);
                }
            }
        };
    }

    public BannerCarouselViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        // The lists are created once per holder and refilled by each bind.
        urls = new ArrayList<>();
        items = new ArrayList<>();
        pager = (InfiniteAutoScrollViewPager) itemView.findViewById(AppResources.IdResources.shop_home_banner_viewpager);
        indicator = (InfiniteAutoScrollPagerIndicator) itemView.findViewById(
                AppResources.IdResources.shop_home_banner_indicator);
    }
}
