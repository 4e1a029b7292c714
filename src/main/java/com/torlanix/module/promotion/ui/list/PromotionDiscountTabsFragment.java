/*
 * Sets up the promotion tabs (Newest, ComingToEnd, and CrmLoyalty when CRM is enabled) and keeps
 * the count label in step with the visible tab. The count comes from the current page's
 * PromotionDiscountListFragment, which is found in the child fragment manager. Those fragments
 * call refresh after each first-page load, and onPageSelected does the same when the tab changes.
 */
package com.torlanix.module.promotion.ui.list;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.shopapp.ShopAppEnv;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PromotionDiscountTabsFragment extends PromotionDiscountQtyFragment implements PromotionListRefreshListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order of the addTab calls fixes the positions: 0 is Newest, 1 is ComingToEnd and 2
        // is CrmLoyalty. onPageSelected relies on this for its analytics labels.
        addTab(getString(PromotionResources.string.promotion_discount_header_newest), NewestListFragment.class.getName());
        addTab(getString(PromotionResources.string.promotion_discount_header_coming_to_end), ComingToEndListFragment.class.getName());

        if (ShopAppEnv.isCrmEnabled()) {
            addTab(getString(PromotionResources.string.promotion_discount_crm_loyalty), CrmLoyaltyListFragment.class.getName());
        }

        DisplayMetrics displayMetrics = tabLayout.getResources().getDisplayMetrics();
        // The strip is 99dp wide per tab and 48dp high; with three tabs that is 297dp by 48dp.
        // getTabCount already sees the added tabs, because super.onActivityCreated set the
        // adapter.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DisplayUtils.dpToPx(99 * getTabCount(), displayMetrics),
                DisplayUtils.dpToPx(48.0F, displayMetrics));

        tabLayout.setLayoutParams(params);
        tabLayout.setSelectedIndicatorWidth(SlidingTabLayout.IndicatorWidth.Full);

        // refreshTabs is needed after addTab so the pager and the strip pick up the new pages.
        // onPageSelected(0) is called directly so the first tab is tracked and the label is
        // filled.
        refreshTabs();
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        StringBuilder stringBuilder = new StringBuilder("count:");
        stringBuilder.append(pagerAdapter.getCount());
        if (position == 0) {
            AnalyticsTracker.trackTriple(getString(AppResources.string.ga_category_promotion_discount_list),
                    getString(AppResources.string.ga_action_promotion_discount_list_change_tab),
                    getString(AppResources.string.ga_label_promotion_discount_list_newest_tab));
        } else if (position == 1) {
            AnalyticsTracker.trackTriple(getString(AppResources.string.ga_category_promotion_discount_list),
                    getString(AppResources.string.ga_action_promotion_discount_list_change_tab),
                    getString(AppResources.string.ga_label_promotion_discount_list_coming_to_end_tab));
        } else if (position == 2) {
                AnalyticsTracker.trackTriple(getString(AppResources.string.ga_category_promotion_discount_list),
                        getString(AppResources.string.ga_action_promotion_discount_list_change_tab),
                        getString(AppResources.string.ga_label_promotion_discount_list_member_loyalty_tab));

        }

        refreshCurrentFragment();
    }

    @Override
    public final void refresh() {
        refreshCurrentFragment();
    }

    private void refreshCurrentFragment() {
        try {
            // Find the current page's fragment by the tag FragmentPagerAdapter gives it
            Method m = FragmentPagerAdapter.class.getDeclaredMethod(
                    "makeFragmentName", int.class, long.class);

            m.setAccessible(true);
            // The tag is built from the pager's id and the current position. FragmentPagerAdapter
            // uses that position as the item id because TabPagerAdapter does not override
            // getItemId.
            Object object = m.invoke(null, viewPager.getId(), viewPager.getCurrentItem());
            Fragment fragment = getChildFragmentManager().findFragmentByTag(object.toString());

            // The fragment is null until that page has been created; in that case the label keeps
            // its old value.
            if (fragment != null) {
                setQuantity(((PromotionDiscountListFragment) fragment).promotionCount);
            }
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

}
