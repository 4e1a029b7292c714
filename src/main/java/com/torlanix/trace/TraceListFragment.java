/*
 * Registers for bus events from onCreate to onDestroy and builds a single-column list in
 * onCreateView. It reloads on every onResume and on each like-change event. A load chains two
 * server calls: first the liked entries for the configured shop, which also replace the local
 * favourites, then the sale pages with those ids. The result replaces the adapter's rows, or shows
 * the empty view when there are none. A failed load only hides the progress wheel and leaves the
 * previous rows.
 */
package com.torlanix.trace;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.FavoriteManager;
import com.torlanix.base.config.NyConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.category.newcategory.SalePageCategoryAdapter;
import com.torlanix.data.model.salepage.SalePageListByIds;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.TripleLayoutRecyclerView;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import io.reactivex.Flowable;

/**
 * The trace (wish list) tab's page, opened by ExternalLinks.traceList(); the bottom navigation
 * checks for it to keep the trace tab selected and not reopen it.
 *
 * Shows the sale pages the server keeps as liked, one row each with its favourite box; a row opens
 * its product page, and unliking one (the favourite box posts "onTraceItemAddOrRemoveSuccess")
 * reloads the list without it.
 */
public class TraceListFragment extends DisposableFragment {

    private TripleLayoutRecyclerView recyclerView;
    private SalePageCategoryAdapter adapter;
    private ProgressBar progressBar;
    private TorlanixEmptyView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and not in onCreateView, so events can arrive while no view exists;
        // onEventMainThread checks getView() for that reason.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.Layout2.trace_list, container, false);
        emptyView = view.findViewById(AppResources.IdResources.trace_list_empty_view);
        progressBar = view.findViewById(AppResources.IdResources.progressbar);

        // A new adapter is made each time the view is, so a recreated view starts empty until the
        // next load fills it.
        adapter = new SalePageCategoryAdapter();
        // One row a sale page, as the list card (view type 2).
        adapter.defaultViewType = 2;
        adapter.categoryName = getString(AppResources.StringIds.ga_category_tracepage);
        // The same fa_wish_list string names this screen in onResume's screen view, so the
        // adapter's tag and the tracked screen agree.
        adapter.categoryTag = getString(AppResources.StringIds.fa_wish_list);
        adapter.itemClickListener = new SalePageCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SalePageShort sps, int position) {
                ExternalLinks.openSalePage(getActivity(), sps.SalePageId);
            }
        };

        recyclerView = view.findViewById(AppResources.IdResources.recyclerview);
        // A grid with one span, so the rows lay out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setActionBarTitle(AppResources.StringIds.bottom_navigation_trace);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked and reloaded on every resume, so coming back from a product page where a like
        // changed shows the current list.
        AnalyticsTracker.trackScreenView(getString(AppResources.StringIds.fa_wish_list), null, null);
        load();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super, pairing the register in onCreate; otherwise the bus would keep
        // a reference to the destroyed fragment and keep delivering to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The favourite box posts this after a like or an unlike went through.
     */
    public void onEventMainThread(String event) {
        // Other string events on the bus are ignored. The view check stops a reload while the
        // fragment has no view, since load() works on that view's progress bar and list.
        if ("onTraceItemAddOrRemoveSuccess".equals(event) && getView() != null) {
            load();
        }
    }

    /**
     * Asks the server for the liked ids, keeps them as the local favourites (so each row's
     * favourite box shows liked), then asks for those sale pages.
     */
    private void load() {
        progressBar.setVisibility(View.VISIBLE);
        // getTraceSalePageList runs first, and its result decides whether the second request is
        // made at all.
        addDisposable(TorlaNixApiClient.getTraceSalePageList(NyConfig.getInstance().shopId)
                .flatMap((TraceSalePageList traceList) -> {
                    ArrayList<TraceSalePage> traces = new ArrayList<>();
                    // A null data list counts as no liked pages, and replaceFavorites still runs,
                    // with an empty list.
                    if (traceList.data != null) {
                        traces.addAll(traceList.data);
                    }
                    // Done before the sale pages are fetched, so the rows' favourite boxes read an
                    // up-to-date set when they bind.
                    new FavoriteManager(getActivity()).replaceFavorites(traces);
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (TraceSalePage trace : traces) {
                        ids.add(trace.SalePageId);
                    }
                    // With no ids there is no second request: an empty SalePageListByIds goes
                    // straight to onNext, which still clears the rows. Example: liked entries with
                    // ids 5 and 9 fetch those two pages in one call.
                    return ids.isEmpty() ? Flowable.just(new SalePageListByIds()) : TorlaNixApiClient.getSalePageListByIds(ids);
                })
                .subscribeWith(new ApiSubscriber<SalePageListByIds>() {
                    @Override
                    public void onNext(SalePageListByIds salePageListByIds) {
                        progressBar.setVisibility(View.GONE);
                        // Cleared before filling, so a reload replaces the rows instead of
                        // appending to them.
                        adapter.clearSalePages();
                        if (salePageListByIds.SalepageList == null || salePageListByIds.SalepageList.isEmpty()) {
                            showEmptyState();
                        } else {
                            // Hides an empty view left over from an earlier empty load.
                            emptyView.setVisibility(View.GONE);
                            adapter.addSalePages(salePageListByIds.SalepageList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first; the previous rows and empty view stay as they
                        // were.
                        super.onError(e);
                        progressBar.setVisibility(View.GONE);
                    }
                }));
    }

    private void showEmptyState() {
        emptyView.setEmptyImage(AppResources.DrawableResources.bg_null_recently_browsed);
        emptyView.setTitle(AppResources.StringIds.trace_list_empty_title);
        emptyView.setSubTitle(AppResources.StringIds.trace_list_empty_subtitle);
        emptyView.setVisibility(View.VISIBLE);
    }
}
