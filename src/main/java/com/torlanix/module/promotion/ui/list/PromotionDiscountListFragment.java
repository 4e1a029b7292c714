/*
 * Base for the promotion discount tabs: builds the RecyclerView, asks the API for a page of
 * discounts and turns the response into rows. Subclasses choose the sort, the filter and the
 * offset and call loadDiscounts. The response then goes to handleDiscount, which either replaces
 * the list (first page or refresh) or appends to it (load more). discountItems is handed to the
 * adapter as its items list, so both share one list. After a first-page response the promotion
 * count is stored, and a parent that implements PromotionListRefreshListener is told to refresh
 * its counter.
 */
package com.torlanix.module.promotion.ui.list;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.SwipeRefreshFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.base.views.custom.LoadMoreScrollListener;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.list.model.PromotionDiscountData;
import com.torlanix.module.promotion.ui.list.model.TimedPromotionDiscount;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.theme.ShopHomeFragment;
import com.torlanix.views.TorlanixEmptyView;

import java.util.ArrayList;
import java.util.List;

public abstract class PromotionDiscountListFragment extends SwipeRefreshFragment implements LoadMoreScrollListener.OnLoadMoreListener {

    /**
     * These fields are static and not final, so their values are shared by every list fragment
     * instance.
     */
    protected static int initialOffset = 0;
    /**
     * Number of items requested per call, and the step that subclasses add to their offset.
     */
    protected static int PAGE_SIZE = 50;
    /**
     * An adapter count equal to this marks an empty list. Load more also compares a response's
     * list size against it.
     */
    protected static int emptyItemCount = 0;

    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TorlanixEmptyView emptyView;
    protected PromotionDiscountAdapter discountAdapter;
    private List<PromotionDiscountData> discountItems = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Total reported by the last first-page response; PromotionDiscountTabsFragment reads it to
     * show the counter.
     */
    int promotionCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to true, inflate returns the content parent, so the lookups below
        // search that parent.
        View view = inflater.inflate(PromotionResources.layout.promotion_discount_list, getContentParent(inflater, container), true);
        initContentView();

        progressBar = view.findViewById(PromotionResources.id.promotion_discount_progressbar);
        emptyView = view.findViewById(PromotionResources.id.promotion_discount_empty_view);

        recyclerView = view.findViewById(PromotionResources.id.promotion_discount_recycler_view);
        discountAdapter = new PromotionDiscountAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The top spacing of the first row depends on the hosting fragment. With any other parent,
        // or none, no decoration is added, so rows also get no side or bottom margins.
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PromotionDiscountQtyFragment) {
                int spacing = DisplayUtils.getDimenPixelSize(AppResources.dimen.mmiddle_space);
                recyclerView.addItemDecoration(new PromotionItemSpacingDecoration(spacing));
            } else if (getParentFragment() instanceof ShopHomeFragment) {
                int spacing = DisplayUtils.getDimenPixelSize(AppResources.dimen.shop_home_top_margin);
                recyclerView.addItemDecoration(new PromotionItemSpacingDecoration(spacing));
            }
        }

        // LoadMoreScrollListener calls this fragment's onLoadMore, which each subclass implements
        // with its own offset.
        scrollListener = new ScrollListener(new LoadMoreScrollListener(this, null));
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);

        return view;
    }

    /**
     * @param sort           sort by ENUM{@link SortType}
     * @param offset         Offset of the first item
     * @param isLoadMore     Load more
     * @param thresholdTypes Filter by ENUM {@link ThresholdType}
     */
    protected final void loadDiscounts(String sort, int offset, boolean isLoadMore, String thresholdTypes) {
        // For every response, whatever its return code, the callback first calls finishRefresh. It
        // then passes the response on with the isLoadMore flag captured from this call.
        final DiscountCallback callback = new DiscountCallback() {
            @Override
            public final void onDiscountLoaded(PromotionDiscount discount) {
                finishRefresh();
                handleDiscount(discount, isLoadMore);
            }
        };

        int resultCount = PAGE_SIZE;

        AppConfig.init();


        AppConfig.init();


        // Requests resultCount items starting at offset, with the given sort and threshold filter,
        // and registers the subscription through addDisposable. Only onNext is handled here.
        PromotionDiscountListFragment.this.addDisposable(TorlaNixApiClient.getPromotionDiscounts(AppConfig.getShopId(), 1, sort, offset, resultCount, thresholdTypes, "AndroidApp")
                .subscribeWith(new ApiSubscriber<PromotionDiscount>() {
                    @Override
                    public void onNext(PromotionDiscount discount) {
                        if (callback != null) {
                            callback.onDiscountLoaded(discount);
                        }
                    }
                }));
    }

    private void handleDiscount(PromotionDiscount discount, boolean isLoadMore) {
        // The return code is matched case-insensitively against the ApiResultCode names. An
        // unmatched code gives null, and the response is then ignored.
        ApiResultCode resultCode = ArrayLookup.findByNameIgnoreCase(discount.getReturnCode(), ApiResultCode.values());
        if (resultCode != null) {
            switch (resultCode) {
                case API0001:
                    // Load more appends only when the response has data and a non-empty promotion
                    // list. Otherwise it breaks and leaves the rows, the empty view and the
                    // progress bar as they were.
                    if (isLoadMore) {
                        if (hasData(discount) && discount.getData().getPromotionList().size() != emptyItemCount) {
                            addItems(discount);
                            discountAdapter.notifyDataSetChanged();
                            return;
                        }
                        break;
                    }
                    // A first page or a refresh replaces the list, so the old rows are dropped
                    // before the new ones are added.
                    if (discountItems != null) {
                        discountItems.clear();
                    }
                    if (hasData(discount)) {
                        // The empty view follows the server's promotionCount. Rows are filtered by
                        // date later, in addItems, so there can be fewer of them than that count.
                        if (discount.getData().getPromotionCount() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.show();
                            updateCount(discount);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyView.hide();
                            updateCount(discount);
                            addItems(discount);
                        }
                    }
                    // The fragment's own list is handed to the adapter, so later addItems calls on
                    // load more change the adapter's data directly and only need a notify.
                    discountAdapter.items = discountItems;
                    // Both click paths open the promotion with openNewPromotion when
                    // isPromotionEngine is true and with openPromotion otherwise. They differ only
                    // in their analytics label.
                    discountAdapter.itemClickListener = new PromotionDiscountAdapter.OnPromotionItemClickListener() {
                        @Override
                        public void onItemClick(TimedPromotionDiscount item) {
                            if (item.promotion.isPromotionEngine()) {
                                SchemeNavigator.openNewPromotion(getActivity(), item.promotion.getPromotionId(), false);
                            } else {
                                SchemeNavigator.openPromotion(getActivity(), item.promotion.getPromotionId(), false);
                            }
                            AnalyticsTracker.trackTriple(getString(AppResources.string.ga_category_promotion_discount_list),
                                    getString(AppResources.string.ga_action_promotion_discount_list_click_item),
                                    getString(AppResources.string.ga_label_promotion_discount_list_click_item_other));
                        }

                        @Override
                        public void onItemImageClick(TimedPromotionDiscount item) {
                            if (item.promotion.isPromotionEngine()) {
                                SchemeNavigator.openNewPromotion(getActivity(), item.promotion.getPromotionId(), false);
                            } else {
                                SchemeNavigator.openPromotion(getActivity(), item.promotion.getPromotionId(), false);
                            }
                            AnalyticsTracker.trackTriple(getString(AppResources.string.ga_category_promotion_discount_list),
                                    getString(AppResources.string.ga_action_promotion_discount_list_click_item),
                                    getString(AppResources.string.ga_label_promotion_discount_list_click_item_picture));
                        }
                    };
                    recyclerView.setAdapter(discountAdapter);
                    discountAdapter.notifyDataSetChanged();
                    // The progress bar is hidden only on this path; load-more and API0002
                    // responses leave it as it was.
                    progressBar.setVisibility(View.GONE);
                    return;
                case API0002:
                    // API0002 shows the server's message in a dialog whose click handler does
                    // nothing.
                    DialogHelper.showMessageDialog(getContext(), discount.getMessage(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    private void addItems(PromotionDiscount discount) {
        // Rows pass through the date filter in PromotionDiscountItemBuilder before they are
        // appended.
        PromotionDiscountItemBuilder itemBuilder = new PromotionDiscountItemBuilder(discount);
        discountItems.addAll(itemBuilder.buildItems());
    }

    private static boolean hasData(PromotionDiscount discount) {
        return discount.getData() != null;
    }

    /**
     * In the tabs fragment, the parent refresh shows the count of the currently selected page,
     * which may be a different tab from the one that just loaded.
     */
    private void updateCount(PromotionDiscount discount) {
        promotionCount = discount.getData().getPromotionCount();
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof PromotionListRefreshListener) {
                ((PromotionListRefreshListener) getParentFragment()).refresh();
            }
        }
    }

    /**
     * Subclasses turn this on before a first load, and handleDiscount turns it off once that load
     * succeeds.
     */
    protected final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
}
