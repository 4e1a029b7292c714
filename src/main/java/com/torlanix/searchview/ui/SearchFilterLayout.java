/*
 * Filter panel shown in the dropdown. It holds a pager with a price, pay and shipping panel and,
 * when a preference flag is set, a category panel, plus cancel and confirm buttons. Both panels
 * edit a draft FilterState and also receive the applied one. Confirm copies the draft into the
 * applied state, writes that into the SearchCondition and notifies the submit listener, while
 * cancel clears the draft. Both buttons close the dropdown, and refresh, which DropdownLayout
 * calls before opening, redraws both panels.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.AppResources;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.views.toolbartab.SlidingTabLayout;
import com.torlanix.category.SearchCondition;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.search.PayAndShippingList;
import com.torlanix.data.model.search.SearchPriceRange;
import com.torlanix.base.activitystack.Refreshable;
import com.torlanix.searchview.SearchDropdown;
import com.torlanix.searchview.SearchDropdownAware;
import com.torlanix.searchview.SearchResultPagerAdapter;
import com.torlanix.searchview.SearchSubmitListener;
import com.torlanix.searchview.a.FilterState;

import java.util.ArrayList;

public class SearchFilterLayout extends LinearLayout implements Refreshable, SearchDropdownAware {
    // listener
    private SearchSubmitListener submitListener;

    private SearchCondition searchQueryHelper;
    private SearchFilterView filterPanel;
    private CategoryFilterView categoryPanel;
    private SearchDropdown dropdownView;

    private FilterState draftState; // 使用者即時操作所使用的State
    private FilterState appliedState; // 儲存使用者已套用的結果

    public SearchFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // the buttons and pager are found from it.
        View content = LayoutInflater.from(getContext())
                .inflate(AppResources.Layout2.search_filter_layout, this, true);
        Button cancelBtn = content.findViewById(AppResources.IdResources.search_filter_cancel);
        Button confirmBtn = content.findViewById(AppResources.IdResources.search_filter_ok);

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // reset() clears only prices and tags, so a category picked in the draft stays.
                // The applied state and the query are left untouched.
                draftState.reset();
                dropdownView.close();
            }
        });
        confirmBtn.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                // sync data
                FilterState sourceRef = draftState;
                FilterState destinationRef = appliedState;
                // Clearing before copying is needed because addPayTags and addShippingTags append.
                // The applied lists end up as separate lists holding the same tag strings as the
                // draft.
                destinationRef.reset();
                destinationRef.minPrice = sourceRef.minPrice;
                destinationRef.maxPrice = sourceRef.maxPrice;
                destinationRef.addPayTags(sourceRef.selectedPayTags);
                destinationRef.addShippingTags(sourceRef.selectedShippingTags);
                destinationRef.categoryId = sourceRef.categoryId;
                // The parent id and level are copied together only when the levels differ. With
                // equal levels, the applied parent id is kept.
                if (destinationRef.categoryLevel != sourceRef.categoryLevel) {
                    destinationRef.categoryParentId = sourceRef.categoryParentId;
                    destinationRef.categoryLevel = sourceRef.categoryLevel;
                }

                // send change to query domain
                SearchCondition query = searchQueryHelper;
                FilterState filter = appliedState;
                query.params.minPrice = filter.minPrice;
                query.params.maxPrice = filter.maxPrice;
                // The pay and shipping lists are cleared and refilled instead of replaced, so the
                // query keeps its own list objects.
                query.params.payTypes.clear();
                query.params.payTypes.addAll(filter.selectedPayTags);
                query.params.shippingTypes.clear();
                query.params.shippingTypes.addAll(filter.selectedShippingTags);
                // A categoryId of 0 means no category and is sent as an empty string. For example,
                // 12 is sent as "12".
                if (filter.categoryId != 0) {
                    query.setShopCategoryId(String.valueOf(filter.categoryId));
                } else {
                    query.setShopCategoryId("");
                }

                // invoke final submit
                if (submitListener != null) {
                    submitListener.onSubmit();
                }
                // The submit listener is notified before the dropdown starts closing.
                dropdownView.close();
            }
        });

        SearchResultPagerAdapter pagerAdapter = new SearchResultPagerAdapter();

        filterPanel = new SearchFilterView(getContext());
        categoryPanel = new CategoryFilterView(getContext());
        draftState = new FilterState();
        appliedState = new FilterState();
        // Each panel gets the applied state first and the draft second.
        filterPanel.setFilterState(appliedState, draftState);
        categoryPanel.setFilterState(appliedState, draftState);

        pagerAdapter.addView(filterPanel);
        // Without the flag, the category panel is still built and refreshed but never added to the
        // pager, and the tab strip is hidden.
        if (CmsPreferences.getInstance().getVersionNameFlag()) {
            pagerAdapter.addView(categoryPanel);
        }

        ViewPager searchFilterViewPager =
                content.findViewById(AppResources.IdResources.search_filter_viewpager);
        searchFilterViewPager.setAdapter(pagerAdapter);
        SlidingTabLayout searchFilterTabLayout =
                content.findViewById(AppResources.IdResources.search_filter_tabs);
        if (CmsPreferences.getInstance().getVersionNameFlag()) {
            searchFilterTabLayout.setViewPager(searchFilterViewPager);
            ElevationLevel.setViewElevation(searchFilterTabLayout,
                    ElevationLevel.LevelOne);
        } else {
            searchFilterTabLayout.setVisibility(GONE);
        }
    }

    @Override public void setISearchDropdownView(SearchDropdown searchDropdownView) {
        dropdownView = searchDropdownView;
    }

    /**
     * DropdownLayout calls this before it opens, because this view is its Refreshable content.
     */
    @Override public final void refresh() {
        filterPanel.updateUIByFilter();
        categoryPanel.updateUI();
    }

    public void setPayAndShipping(PayAndShippingList payAndShipping) {
        filterPanel.setPayAndShipping(payAndShipping);
    }

    public void setPriceRange(SearchPriceRange priceRange) {
        filterPanel.setPriceRange(priceRange);
    }

    public void setSearchQueryHelper(SearchCondition queryHelper) {
        searchQueryHelper = queryHelper;
    }

    public void setCategories(ArrayList<Category> categories) {
        categoryPanel.setCategories(categories);
    }

    public void setSearchFilterSubmitListener(SearchSubmitListener searchSubmitListener) {
        this.submitListener = searchSubmitListener;
    }

}
