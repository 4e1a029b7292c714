/*
 * Supplies the tab_pager layout as content for a TabbedFragment, binding the inherited viewPager
 * and tabLayout fields to its pager and sliding tab strip and giving the strip level-one
 * elevation.
 */
package com.torlanix.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import shared.ui.base.res.R;

public abstract class TabPagerFragment extends TabbedFragment {

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Not attached here; the caller attaches the returned root.
        View root = inflater.inflate(R.layout.tab_pager, viewGroup, false);

        viewPager = (ViewPager) root.findViewById(R.id.pager);
        tabLayout = (SlidingTabLayout) root.findViewById(R.id.slidingtab_tab);

        ElevationLevel.setViewElevation(tabLayout, ElevationLevel.LevelOne);

        return root;
    }
}
