package com.torlanix.shopapp.theme;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.util.Pair;

import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.DiscountEventListData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.item.ThemeItem;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the shop's home template and everything its components show (the layout templates of
 * each AdCode, the hot-sale ranking, the recommended sale pages, the official info modules and
 * the running e-coupons and promotions), turns them into items with ShopHomeComponentBuilder and
 * hands them to the page. The page sits in a pull-to-refresh container that reloads it.
 */
public abstract class ShopHomeBaseFragment extends SwipeRefreshFragment implements LoadMoreScrollListener.OnLoadMoreListener {

    /**
     * Shows the items in the template's order.
     */
    protected abstract void renderData(ArrayList<ThemeItem> items);

    /**
     * Redraws the items already shown.
     */
    protected abstract void refreshData();

    /**
     * Drops the items shown.
     */
    protected abstract void clearAdapter();

    /**
     * The pull-to-refresh container the page's layout is inflated into.
     */
    protected final ViewGroup createContainer(LayoutInflater inflater, ViewGroup container) {
        return getContentParent(inflater, container);
    }

    /**
     * Colors the refresh spinner and makes a pull reload the page.
     */
    protected final void setupViews() {
        initContentView();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    /**
     * The template comes whole, so there is no next page to load.
     */
    @Override
    public void onLoadMore() {
    }

    protected void loadData() {
        final int shopId = ResourceProxy.getInstance().getSettings().shopId;
        addDisposable(TorlaNixApiClient.getShopHomeTemplate(shopId)
                .flatMap(components -> Flowable.zip(
                        loadLayoutTemplates(shopId, components),
                        TorlaNixApiClient.getSaleRanking(shopId, -1, "weekly"),
                        TorlaNixApiClient.getRecommendSalePageList(shopId),
                        TorlaNixApiClient.getInfoModuleOfficialList(shopId),
                        TorlaNixApiClient.getDiscountEventList(shopId),
                        (layoutMap, saleRanking, recommendSalePages, infoModules, discountEvents) -> {
                            DiscountEventListData events = discountEvents.getData();
                            return new ShopHomeComponentBuilder(infoModules, saleRanking, recommendSalePages, layoutMap,
                                    events != null ? events.getECouponList() : null,
                                    events != null ? events.getPromotionList() : null)
                                    .build(components);
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<ArrayList<ThemeItem>>() {
                    @Override
                    public void onNext(ArrayList<ThemeItem> items) {
                        finishRefresh();
                        clearAdapter();
                        renderData(items);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The page keeps what it showed before.
                        finishRefresh();
                        refreshData();
                    }
                }));
    }

    /**
     * The layout templates of every non-blank AdCode of the template, one request per code.
     */
    private static Flowable<HashMap<String, ArrayList<LayoutTemplateData>>> loadLayoutTemplates(
            int shopId, List<ShopHomeTemplateComponent> components) {
        return Flowable.fromIterable(components)
                .map(component -> component.AdCode == null ? "" : component.AdCode)
                .filter(adCode -> !StringUtils.isBlank(adCode))
                .distinct()
                .concatMap(adCode -> TorlaNixApiClient.getLayoutTemplateData(shopId, adCode)
                        .map(templates -> Pair.create(adCode, templates)))
                .collect(HashMap<String, ArrayList<LayoutTemplateData>>::new,
                        (layoutMap, pair) -> layoutMap.put(pair.first, pair.second))
                .toFlowable();
    }
}
