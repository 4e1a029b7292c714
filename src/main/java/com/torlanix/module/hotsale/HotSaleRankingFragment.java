/*
 * Shows the shop's weekly hot-sale ranking as a one-column pull-to-refresh list, either as its own
 * page or embedded in a parent fragment. onCreateView builds the list and its click handling, both
 * onResume and onRefresh call loadRanking, and loadRanking's subscriber wraps each SaleRankingData
 * in a HotSaleRankingItem, hands the list to the adapter and toggles the empty view. Whether
 * getParentFragment() is null decides the title, top spacing, analytics and empty-view placement.
 */
package com.torlanix.module.hotsale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.base.views.recycler.BaseRecyclerAdapter;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.data.model.ranking.SaleRanking;
import com.torlanix.data.model.ranking.SaleRankingData;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;

/**
 * 熱賣排行榜頁
 */
public class HotSaleRankingFragment extends SwipeRefreshFragment {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<HotSaleRankingItem> adapter;
    private TorlanixEmptyView emptyView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With attachToRoot true, inflate returns the content parent rather than the inflated
        // layout, so the NySwipeRefreshLayout cast and the findViewById calls below act on that
        // parent.
        View view = inflater.inflate(R.layout.hotsale_ranking_period_layout, getContentParent(inflater, container), true);

        initContentView();

        recyclerView = (RecyclerView) view.findViewById(R.id.hot_sale_ranking_recyclerview);
        ((NySwipeRefreshLayout)view).setScrollableChild(recyclerView);

        emptyView = (TorlanixEmptyView) view.findViewById(R.id.hot_sale_empty_img);

        adapter = new BaseRecyclerAdapter<>();

        // A span count of 1 makes the grid a single-column list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollListener());
        // Each HotSaleRankingItem is bound by HotSaleRankingViewHolder using
        // hot_sale_ranking_item; a tap opens that item's product page, and is ignored when the
        // fragment is no longer attached to an activity.
        adapter.addItemType(HotSaleRankingItem.class, HotSaleRankingViewHolder.class, R.layout.hot_sale_ranking_item, new ItemBinder() {
            @Override
            public final void onItemClick(Object item, int position) {
                HotSaleRankingItem it = (HotSaleRankingItem) item;
                if (getActivity() != null) {
                    SchemeNavigator.openProductPage(getActivity(), it.getProductId(), null);
                }
            }
        });


        // With no parent fragment the page stands alone: it sets the action bar title and puts an
        // 11dp gap, converted to pixels with the screen density, above the first row; when
        // embedded the gap comes from the shop_home_top_margin dimension instead.
        if (getParentFragment() == null) {
            setActionBarTitle(getString(R.string.ranking_mall_home_title));
            int topMagin = DisplayUtils.dpToPx(11f, getResources().getDisplayMetrics());
            recyclerView.addItemDecoration(new HotSaleRankingItemDecoration(topMagin));
        } else {
            int topMagin = DisplayUtils.getDimenPixelSize(R.dimen.shop_home_top_margin);
            recyclerView.addItemDecoration(new HotSaleRankingItemDecoration(topMagin));
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Screen tracking is skipped when embedded, so only the standalone page reports it.
        if (getParentFragment() == null) {
            String screenName = getString(R.string.ga_shop_hot_sale_ranking);
            AnalyticsProxy.getInstance().trackScreen(screenName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getParentFragment() == null) {
            AnalyticsTracker.trackView(getString(R.string.fa_hot_sale_ranking), null, null);
        }
        // Runs on every resume, so coming back to the page reloads the ranking; false leaves the
        // refresh indicator untouched.
        loadRanking(false);
    }

    private void loadRanking(final boolean refresh) {
        // Requests the weekly ranking for the shop id in the current settings; the subscription
        // goes to addDisposable rather than into a field.
        addDisposable(TorlaNixApiClient.getSaleRanking(ResourceProxy.getInstance().getSettings().shopId, -1, "weekly")

            .subscribeWith(new ApiSubscriber() {

                @Override
                public final void onNext(Object o) {
                    SaleRanking data = (SaleRanking) o;
                    // Only a load started by onRefresh ends the refresh indicator.
                    if (refresh) {
                        finishRefresh();
                    }
                    ArrayList<HotSaleRankingItem> list = new ArrayList<>();


                    for (SaleRankingData data1 : data.data) {
                        HotSaleRankingItem item = new HotSaleRankingItem(data1);
                        list.add(item);
                    }

                    adapter.setItems(list);

                    // An empty ranking shows the null-ranking image in the empty view, centred on
                    // a standalone page and placed 100 from the top with top gravity when
                    // embedded.
                    if (list.size() > 0) {
                        emptyView.hide();
                    } else {
                        if (getParentFragment() == null) {
                            emptyView.setCenteredLayout();
                        } else {
                            emptyView.setMarginTopWithGravityTop(100);
                        }
                        emptyView.setEmptyImage(AppResources.drawable.bg_null_ranking);
                        emptyView.show();
                    }
                }
            })
        );
    }

    @Override
    public void onRefresh() {
        loadRanking(true);
    }
}
