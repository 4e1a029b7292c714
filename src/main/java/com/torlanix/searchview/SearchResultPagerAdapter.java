/*
 * Serves views that already exist as ViewPager pages. Each page object is the view itself: it is
 * added to the container when shown and removed when dropped, so the same instance comes back
 * later. Titles come from TITLES by position, so views must be added filter first, then category,
 * and at most two.
 */
package com.torlanix.searchview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the filter dropdown, as plain views: the filter panel, then the category panel.
 */
public final class SearchResultPagerAdapter extends PagerAdapter {
    private static final int[] TITLES = {
            AppResources.StringIds.search_filter_tab_filter,
            AppResources.StringIds.search_filter_tab_category};

    private final List<View> views = new ArrayList<>();

    public void addView(View view) {
        views.add(view);
        // Tells the pager that the page count changed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Reads resources through the page's view, so no context is kept here.
        return views.get(position).getResources().getString(TITLES[position]);
    }
}
