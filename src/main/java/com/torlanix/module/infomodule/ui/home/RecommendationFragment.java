/*
 * Shows the shop's recommended info items in a pull-to-refresh list, either standalone or nested
 * in a parent fragment. onCreateView injects the presenter and adapter, attaches itself as the
 * presenter's view, and calls showList, which wires the RecyclerView and starts the first fetch.
 * onRefresh fetches again with refresh set, and the presenter answers through showItems or
 * showEmpty, then stopRefreshing. Whether a parent fragment exists decides the top margin, the
 * action bar title, the link title and view tracking.
 */
package com.torlanix.module.infomodule.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.crashlytics.android.Crashlytics;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.base.views.custom.NySwipeRefreshLayout;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.InfoModuleRegistry;
import com.torlanix.module.infomodule.ui.RecommendationAdapter;
import com.torlanix.module.infomodule.ui.RecommendationItemDecoration;
import com.torlanix.module.infomodule.ui.model.InfoModuleItem;
import com.torlanix.preferences.ShopInfoPrefs;
import com.torlanix.views.TorlanixEmptyView;

import java.util.List;

import javax.inject.Inject;

public class RecommendationFragment extends SwipeRefreshFragment implements RecommendationContract.RecommendationView {

    @Inject
    public RecommendationPresenter presenter;

    @Inject
    public RecommendationAdapter adapter;

    private RecyclerView recyclerView;
    private TorlanixEmptyView emptyView;

    public RecommendationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection must run first, because presenter and adapter stay null until inject returns
        // and both are used later in this method.
        InfoModuleRegistry.getInstance()
                .component
                .createHomeBuilder()
                .apiClient(apiRequestManager)
                .build()
                .inject(this);
        Crashlytics.log(String.valueOf(apiRequestManager.hashCode()));
        // With attachToRoot true, inflate returns the content parent itself, not the layout's
        // root, so the lookups below search that parent and the NySwipeRefreshLayout cast applies
        // to it.
        View view = inflater.inflate(R.layout.infomodule_recommandation_layout, getContentParent(inflater, container), true);
        initContentView();
        recyclerView = view.findViewById(R.id.infomodule_recommandation_recyclerview);
        emptyView = view.findViewById(R.id.infomodule_recommandation_empty_img);
        ((NySwipeRefreshLayout) view).setScrollableChild(recyclerView);
        // The view is attached before showList so that the fetch it starts can call back into this
        // fragment.
        presenter.view = this;
        presenter.view.showList();
        return view;
    }

    @Override
    public final void showList() {
        // A standalone screen uses middle_margin_top as the top offset; a nested one uses
        // shop_home_top_margin instead.
        recyclerView.addItemDecoration(new RecommendationItemDecoration(this.getParentFragment() == null ?
                DisplayUtils.getDimenPixelSize(R.dimen.middle_margin_top) :
                DisplayUtils.getDimenPixelSize(R.dimen.shop_home_top_margin)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Tapping a row opens its link with the item's id and the title from getTitle.
        adapter.listener = item -> ExternalLinks.openLink(getActivity(), item.getId(), item.getLink(), getTitle());
        // The first load passes refresh as false, so the presenter does not call stopRefreshing
        // for it.
        presenter.fetchListData(false);
    }

    @Override
    public final void showItems(List<InfoModuleItem> items) {
        emptyView.hide();
        recyclerView.setVisibility(View.VISIBLE);
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void showEmpty() {
        emptyView.show();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Passing true makes the presenter call stopRefreshing once the repository reports back,
        // whether it loaded items or went to onEmpty.
        presenter.fetchListData(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a standalone screen sets the action bar title; a nested one leaves it to the
        // parent.
        if (this.getParentFragment() == null) {
            this.setActionBarTitle(getTitle());
        }
        // The scroll listener gets no load-more delegate, since this list has no paging.
        ScrollListener scrollListener = new ScrollListener(null);
        recyclerView.setOnScrollListener(scrollListener);
    }

    @Override
    public final void stopRefreshing() {
        finishRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        String screenName = this.getString(R.string.ga_screen_name_infomodule_recommandation);
        AnalyticsProxy.getInstance().trackScreen(screenName);
    }

    /**
     * presenter.repository.apiClient is the request manager given to the component builder in
     * onCreateView.
     */
    @Override
    public void onStop() {
        super.onStop();
        // Drops the pending requests of this screen
        presenter.repository.apiClient.compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this destroyed fragment.
        presenter.view = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // View tracking is sent only when the screen is standalone; screen tracking in onStart
        // runs in both cases.
        if (this.getParentFragment() == null) {
            AnalyticsTracker.trackView(this.getString(R.string.fa_info_module), null, null);
        }
    }

    /**
     * A standalone screen always gets the fixed recommendation string. A nested one gets the shop
     * name from ShopInfoPrefs, so a stored name such as Harbor Books becomes the title, and it
     * falls back to the fixed string when that name is empty.
     */
    private String getTitle() {
        if (this.getParentFragment() == null) {
            return this.getString(R.string.infomodule_recommandation);
        } else {
            String shopName = new ShopInfoPrefs(getContext()).getShopInfo();
            return (shopName.isEmpty() ? this.getString(R.string.infomodule_recommandation)
                    : shopName);
        }
    }
}
