/*
 * Base for tab screens built on a ViewPager and a SlidingTabLayout. onCreate makes the
 * TabPagerAdapter, subclasses find the pager and the strip in createView, and onActivityCreated
 * binds them and restores the selected page. Subclasses add pages with addTab and then call
 * refreshTabs. onDestroyView empties the page lists so they can be rebuilt with the next view.
 */
package com.torlanix.module.promotion.ui.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;

public abstract class PromotionTabBaseFragment extends DisposableFragment implements ViewPager.OnPageChangeListener
{

    private static final String TAG = "a";
    /**
     * Page Title Adapter
     */
    TabPagerAdapter pagerAdapter;
    /**
     * View Pager
     */
    protected ViewPager viewPager;
    /**
     * Tab Layout
     */
    protected SlidingTabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The adapter is created on the child fragment manager, so the page fragments are children
        // of this fragment and must be looked up there.
        pagerAdapter = new TabPagerAdapter(getContext(),getChildFragmentManager());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return createView(inflater, container);
    }

    abstract public View createView(LayoutInflater inflater, ViewGroup container);

    /**
     *
     * @return get total count of tab.
     */
    public final int getTabCount()
    {
        // Returns 0 before the view exists, after onDestroyView, or while no adapter is set.
        if(viewPager == null)
        {
            return 0;
        }
        else if(viewPager.getAdapter() == null)
        {
            return 0;
        }
        else
        {
            return viewPager.getAdapter().getCount();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        /**
         * Setup view pager and tab layout
         */
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);

        // The listener is registered on the tab strip rather than directly on the pager.
        tabLayout.setOnPageChangeListener(this);

        // Restores the page that onSaveInstanceState saved under the same key.
        if(savedInstanceState != null)
            if(savedInstanceState.containsKey("savedStateSelectedNavigationItem"))
                viewPager.setCurrentItem(savedInstanceState.getInt("savedStateSelectedNavigationItem"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        if(viewPager != null)
        {
            outState.putInt("savedStateSelectedNavigationItem",viewPager.getCurrentItem());
        }
        super.onSaveInstanceState(outState);

    }


    @Override
    public void onPageScrollStateChanged(int arg0)
    {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {

    }

    @Override
    public void onDestroyView()
    {
        // Clearing the titles and names leaves getCount at 0 for the next view, so addTab has to
        // be called again when the view is recreated.
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.pageTitles.clear();
        pagerAdapter.fragmentNames.clear();
        viewPager.removeAllViews();
        viewPager = null;
        super.onDestroyView();
    }

    /**
     * @param labelResourceId title
     * @param fragmentName fregment name
     */
    protected final void addTab(String labelResourceId,String fragmentName)
    {
        // Titles and class names are kept in two parallel lists, and the index in both is the page
        // position.
        pagerAdapter.pageTitles.add(labelResourceId);
        pagerAdapter.fragmentNames.add(fragmentName);
    }

    protected final void refreshTabs()
    {
        pagerAdapter.notifyDataSetChanged();
        tabLayout.setViewPager(viewPager);
    }
}
