/*
 * Activity base that hosts a ViewPager and SlidingTabLayout found by subclass-supplied ids in
 * onPostCreate, so the subclass layout must be set by then. Pages come from TabPagerAdapter, which
 * builds each fragment by class name with stored arguments and a title. The selected page index is
 * saved and restored across recreation. The adapter's tabs list is package-visible and starts
 * empty.
 */
package com.torlanix.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import java.util.ArrayList;

public abstract class TabPagerActivity extends DisposableActivity implements ViewPager.OnPageChangeListener {
    private TabPagerAdapter pagerAdapter;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private static final String savedStateSelectedNavigationItem = "savedStateSelectedNavigationItem";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new TabPagerAdapter(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        tabLayout = (SlidingTabLayout) findViewById(getTabLayoutId());
        viewPager = (ViewPager) findViewById(getPagerId());
        viewPager.setAdapter(pagerAdapter);
        // ViewPager clamps a negative index to 0, so the first page is selected when there are
        // tabs.
        viewPager.setCurrentItem(-1);

        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(this);

    }

    protected abstract int getTabLayoutId();

    protected abstract int getPagerId();

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restored only when the key exists and the adapter has pages.
        if (savedInstanceState.containsKey(savedStateSelectedNavigationItem) && pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(savedInstanceState.getInt(savedStateSelectedNavigationItem));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The current index is stored before super so it is part of the saved state.
        savedInstanceState.putInt(savedStateSelectedNavigationItem, viewPager.getCurrentItem());
        super.onSaveInstanceState(savedInstanceState);
    }

    public static final class TabPagerAdapter extends FragmentPagerAdapter {
        final ArrayList<TabInfo> tabs = new ArrayList<>();
        private final Context context;

        static final class TabInfo {
            final Bundle arguments;
            final Class<?> fragmentClass;
            final String title;

            TabInfo(Class<?> fragmentClass, Bundle arguments, String title) {
                this.fragmentClass = fragmentClass;
                this.arguments = arguments;
                // Null titles become empty so getPageTitle never returns null.
                this.title = null == title ? "" : title;
            }
        }

        /**
         * Uses the child fragment manager for a pager nested in a fragment; context is the
         * fragment's activity, null if it is detached.
         */
        public TabPagerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager());
            context = fragment.getActivity();
        }

        public TabPagerAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
            context = activity;
        }

        @Override
        public final Fragment getItem(int position) {
            // Fragment.instantiate builds the fragment by reflection from its class name, so each
            // tab class needs a public no-argument constructor.
            TabInfo info = tabs.get(position);
            return Fragment.instantiate(context, info.fragmentClass.getName(),
                    info.arguments);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            TabInfo info = tabs.get(position);
            return info.title;
        }

        @Override
        public final int getCount() {
            return tabs.size();
        }
    }
}
