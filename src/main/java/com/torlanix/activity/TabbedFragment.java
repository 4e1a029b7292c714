/*
 * Base for fragments that show pages in a ViewPager with a SlidingTabLayout strip. Subclasses
 * build the layout in createContentView and must assign viewPager and tabLayout there.
 * onActivityCreated then binds both to the adapter created in onCreate and restores the saved page
 * index. Tabs are added through addTab and cleared when the view is destroyed, and getFragments
 * reads back the page fragments the adapter holds.
 */
package com.torlanix.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import java.util.ArrayList;

public abstract class TabbedFragment extends DisposableFragment implements ViewPager.OnPageChangeListener {

	/**
	 * Bundle key for the selected page index, written in onSaveInstanceState and read back in
	 * onActivityCreated.
	 */
	private static final String savedStateSelectedNavigationItem = "savedStateSelectedNavigationItem";
	private static final String pageTag = "b";

	protected ViewPager viewPager;
	protected SlidingTabLayout tabLayout;

	private TabPagerActivity.TabPagerAdapter pagerAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created once per fragment instance, so it outlives view recreation; onDestroyView
		// empties its tab list.
		this.pagerAdapter = new TabPagerActivity.TabPagerAdapter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return createContentView(inflater, container);
	}

	public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

	public final void setCurrentPage(int currentPage) {
		// Calls made before the view exists or after onDestroyView, while viewPager is null, are
		// ignored.
		if (this.viewPager == null) {
			String.format("setCurrentItem %d. But ViewPager is null, ignore this operation", currentPage);
		} else {
			this.viewPager.setCurrentItem(currentPage);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabLayout.setViewPager(this.viewPager);
		this.tabLayout.setOnPageChangeListener(this);

		// The saved index is applied only after the adapter is set, so it refers to the tabs added
		// by then.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(savedStateSelectedNavigationItem)) {
				this.viewPager.setCurrentItem(savedInstanceState.getInt(savedStateSelectedNavigationItem));
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position)
	{
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing is saved once the view is gone.
		if (this.viewPager != null) {
			outState.putInt(savedStateSelectedNavigationItem, this.viewPager.getCurrentItem());
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		// Because the tabs are cleared here, a recreated view starts with no pages, and subclasses
		// must add their tabs again each time the view is built.
		this.pagerAdapter.tabs.clear();
		this.pagerAdapter.notifyDataSetChanged();
		this.viewPager = null;

		super.onDestroyView();
	}

	/**
	 * Tabs appear in the order they are added; each carries the fragment class, its arguments and
	 * its title.
	 */
	protected final void addTab(String title, Class<?> parentClass, Bundle args) {
		this.pagerAdapter.tabs.add(new TabPagerActivity.TabPagerAdapter.TabInfo(parentClass, args, title));
		this.pagerAdapter.notifyDataSetChanged();
	}

	protected final void refreshTabs() {
		// The tab strip is rebound after the adapter refresh so its titles match the current tab
		// list.
		this.pagerAdapter.notifyDataSetChanged();
		this.tabLayout.setViewPager(this.viewPager);
	}

	@Override
	public final ElevationLevel getElevationLevel() {
		return ElevationLevel.LevelZero;
	}

	// get Fragments in TabPagerAdapter
	protected final ArrayList<Fragment> getFragments() {
		ArrayList<Fragment> fragments = new ArrayList<>();

		// The count comes from the pager's adapter and is 0 when there is no pager or no adapter.
		// Items are taken from pagerAdapter through instantiateItem, which returns the pages the pager holds.
		int count = (this.viewPager == null ? 0 : this.viewPager.getAdapter() == null ? 0 : this.viewPager.getAdapter().getCount());
		if (count > 0) {
			this.pagerAdapter.startUpdate(this.viewPager);
			for (int i = 0; i < count; i++) {
				fragments.add((Fragment) this.pagerAdapter.instantiateItem(this.viewPager, i));
			}
			this.pagerAdapter.finishUpdate(this.viewPager);
		}

		return fragments;
	}
}
