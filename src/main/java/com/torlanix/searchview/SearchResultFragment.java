/*
 * Searches sale pages for the keyword in its arguments and pages through the results. load sends
 * the shared SearchCondition with a start index, showPage appends the reply to the adapter, and
 * the scroll listener asks for the next page near the end of the list. A new order or filter
 * rewrites the condition and reloads from index 0, and replies to superseded requests are ignored.
 * The first reply also fills the filter dropdown's options and logs the search. loading blocks
 * overlapping requests and is reset on stop, so onStart can retry a first page that never arrived.
 */
package com.torlanix.searchview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.NyConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.category.OnCheckedListener;
import com.torlanix.category.SearchCondition;
import com.torlanix.category.SortOptionProvider;
import com.torlanix.category.SortOrder;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.search.SearchSalePageList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.searchview.ui.DropdownLayout;
import com.torlanix.searchview.ui.SearchFilterLayout;
import com.torlanix.searchview.ui.SearchOrderLayout;

/**
 * The sale pages found for a keyword (ExternalLinks.navigateSearch), with the sort and filter
 * dropdowns above the list; more pages load as the list is scrolled to its end.
 */
public class SearchResultFragment extends DisposableFragment implements SearchSubmitListener, OnCheckedListener,
        SalePageCategoryAdapter.OnItemClickListener {
    private static final String ARG_KEYWORD = "com.torlanix.search.keyword";
    private static final String ARG_TYPE = "com.torlanix.search.type";
    /**
     * The number of sale pages asked for in each request, through the condition's max count.
     */
    private static final int PAGE_SIZE = 20;
    /** The list card style of SalePageCategoryAdapter. */
    private static final int LIST_VIEW_TYPE = 2;

    /**
     * One condition shared with the filter layout, which writes its choices straight into it; load
     * changes only its start index.
     */
    private final SearchCondition condition = new SearchCondition();
    private String keyword;
    private SalePageCategoryAdapter adapter;
    private View emptyView;
    private DropdownLayout orderDropdown;
    private DropdownLayout filterDropdown;
    private SearchFilterLayout filterLayout;
    /**
     * Counts the sale pages received since the last first page and serves as the next start index;
     * the count row is not included.
     */
    private int loadedCount;
    /**
     * The total number of matches reported by the latest reply; paging stops once loadedCount
     * reaches it.
     */
    private int totalCount;
    /**
     * True while a request of the current generation is open; the scroll listener and onStart send
     * nothing while it is set.
     */
    private boolean loading;
    /**
     * Set by the first successful reply and never cleared, so the filter options and the search
     * event come from that reply only.
     */
    private boolean firstPageShown;
    /** Counts the first-page requests; a reply for an older one is dropped. */
    private int requestGeneration;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.search_result_layout, container, false);
        // Missing arguments give an empty keyword, which is still searched.
        keyword = getArguments() != null ? getArguments().getString(ARG_KEYWORD, "") : "";
        setTitle(keyword);

        condition.setShopId(NyConfig.getInstance().shopId);
        condition.setKeyword(keyword);
        condition.setMaxCount(PAGE_SIZE);

        orderDropdown = view.findViewById(AppResources.IdResources.search_result_order_dropdown);
        SearchOrderLayout orderLayout = (SearchOrderLayout) orderDropdown.getContent();
        orderLayout.populate(getContext(), 1, false);
        // The order list starts with the condition's current order checked.
        orderLayout.setDefaultCheck(condition.getOrderBy());
        orderLayout.setOrderListItemClickListener(this);

        filterDropdown = view.findViewById(AppResources.IdResources.search_result_filter_dropdown);
        filterLayout = (SearchFilterLayout) filterDropdown.getContent();
        filterLayout.setSearchQueryHelper(condition);
        filterLayout.setSearchFilterSubmitListener(this);

        // One dropdown at a time: the other one closes first.
        view.findViewById(AppResources.IdResources.search_result_order).setOnClickListener(
                v -> filterDropdown.requestToggle(() -> orderDropdown.toggle(null)));
        view.findViewById(AppResources.IdResources.search_result_filter).setOnClickListener(
                v -> orderDropdown.requestToggle(() -> filterDropdown.toggle(null)));

        emptyView = view.findViewById(AppResources.IdResources.search_result_empty);
        RecyclerView recyclerView = view.findViewById(AppResources.IdResources.search_result_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SalePageCategoryAdapter();
        adapter.defaultViewType = LIST_VIEW_TYPE;
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Example: with the count row and 20 pages the adapter holds 21 rows, so seeing
                // row 18 asks for the next page, unless all totalCount pages are loaded or a
                // request is open.
                if (!loading && loadedCount < totalCount
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 3) {
                    load(false);
                }
            }
        });
        load(true);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The request in flight was disposed with the others; the next start asks again.
        loading = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter is null until onCreateView has run, so a start without a view sends nothing. A
        // first page already shown is not reloaded, and a next page cut off by a stop is asked for
        // again by scrolling.
        if (!firstPageShown && !loading && adapter != null) {
            load(true);
        }
    }

    /**
     * From the first page again (a new order or filter), or the next page.
     */
    private void load(boolean fromStart) {
        // Set before sending so that scroll events during the request do not send another.
        loading = true;
        if (fromStart) {
            // Only first-page loads start a new generation; next-page loads share the current one,
            // so a next page still in flight when the order changes is ignored.
            requestGeneration++;
        }
        final int generation = requestGeneration;
        // Next pages start after the pages already received: with 20 loaded, the next request
        // starts at index 20.
        condition.setStartIndex(fromStart ? 0 : loadedCount);
        apiRequestManager.add(TorlaNixApiClient.getSearchResult(condition)
                .subscribeWith(new ApiSubscriber<SearchSalePageList>() {
                    @Override
                    public void onNext(SearchSalePageList result) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        loading = false;
                        // A reply other than API0001, or one without data, clears loading but
                        // changes nothing on screen.
                        if (!ApiResultCode.API0001.toString().equals(result.ReturnCode) || result.Data == null) {
                            return;
                        }
                        showPage(result.Data, fromStart);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (generation != requestGeneration) {
                            return;
                        }
                        // An error of the current generation ends the request, so scrolling can
                        // ask again.
                        loading = false;
                    }
                }));
    }

    private void showPage(SearchSalePageList.Data data, boolean fromStart) {
        if (!firstPageShown) {
            // What the filter offers comes with the first answer: the range, types and categories of
            // everything the keyword finds.
            firstPageShown = true;
            if (data.PriceRange != null) {
                filterLayout.setPriceRange(data.PriceRange);
            }
            if (data.PayAndShipping != null) {
                filterLayout.setPayAndShipping(data.PayAndShipping);
            }
            if (data.CategoryList != null) {
                filterLayout.setCategories(data.CategoryList);
            }
            AnalyticsTracker.trackSearchEvent(keyword, data.TotalSize,
                    getArguments() != null ? getArguments().getString(ARG_TYPE) : null);
        }
        if (fromStart) {
            // A first page replaces the whole list and restarts the count, so a new order or
            // filter never mixes with old rows.
            adapter.clearSalePages();
            loadedCount = 0;
            // Row 0 becomes a count row carrying the total size, ahead of the sale pages.
            SalePageCategoryAdapter.CountSalePageShort count = new SalePageCategoryAdapter.CountSalePageShort();
            count.count = data.TotalSize;
            java.util.ArrayList<SalePageShort> head = new java.util.ArrayList<>();
            head.add(count);
            adapter.addSalePages(head);
        }
        totalCount = data.TotalSize;
        if (data.SalePageList != null) {
            loadedCount += data.SalePageList.size();
            adapter.addSalePages(data.SalePageList);
        }
        emptyView.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A sort order was picked in the order dropdown.
     */
    @Override
    public void onChecked(SortOptionProvider option) {
        // The cast expects the order layout to offer only SortOrder options; a change of order
        // restarts from the first page.
        condition.setOrderBy((SortOrder) option);
        load(true);
    }

    /**
     * The filter dropdown's choices were confirmed (already in the condition).
     */
    @Override
    public void onSubmit() {
        AnalyticsTracker.trackSearchFilter(condition.getPayTypes(), condition.getShippingTypes(),
                parsePrice(condition.params.minPrice), parsePrice(condition.params.maxPrice), null);
        load(true);
    }

    private static Double parsePrice(String text) {
        try {
            // Expects non-null text: " 12.5 " gives 12.5, while blank or non-numeric text gives
            // null.
            return text.trim().isEmpty() ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public void onItemClick(SalePageShort salePage, int position) {
        ExternalLinks.openSalePage(getContext(), salePage.SalePageId);
    }
}
