/*
 * Shows a promotion's detail screen as a two-column grid. The grid holds header rows built from
 * the promotion detail call, followed by sale page tiles from a second call chained with flatMap.
 * The first stage fills `items` and initialises the basket layout; when the promotion targets sale
 * pages and categories are enabled, it also builds a category dialog whose selection swaps the
 * tiles kept in `addedItems`. The second stage appends the tiles, wires the adapter's click
 * listener and attaches the adapter. Tapping a tile fetches sale page info and either adds it to
 * the basket directly or opens a SKU dialog, whose choice returns as a BasketSkuEvent through
 * EventBus. A one-second Timer started in onStart drives countdown refreshes on the handler's
 * thread, and the subscriptions held in `disposables` are cleared on stop or on view destruction.
 */
package com.torlanix.module.promotion.ui.v2;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.TorlaNixApp;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.base.views.dialog.DialogHelper;
import com.torlanix.categorytree.v2.CategoryTreeAdapter;
import com.torlanix.categorytree.v2.model.CategoryItem;
import com.torlanix.categorytree.v2.model.CategoryItemWrapper;
import com.torlanix.categorytree.v2.model.CategoryTreeNode;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.data.model.promotion.v2.PromoteSalePage;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.data.model.salepagev2info.SalePageV2Info;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.event.BasketSkuEvent;
import com.torlanix.event.ShoppingCartRefreshEvent;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.v2.dialog.CategoryDialog;
import com.torlanix.module.promotion.ui.v2.item.CategorySelectorItem;
import com.torlanix.module.promotion.ui.v2.item.HeaderItem;
import com.torlanix.module.promotion.ui.v2.item.MemberCardItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionDetailItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionImageItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionInfoItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionListItem;
import com.torlanix.module.promotion.ui.v2.item.PromotionRuleItem;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;
import com.torlanix.module.promotion.ui.v2.item.ShopItem;
import com.torlanix.module.promotion.ui.v2.viewholder.CountDownListener;
import com.torlanix.product.sku.SkuDialog;
import com.torlanix.promotion.ThresholdType;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.AddShoppingCartButton;

import de.greenrobot.event.EventBus;
import debug.DebugHelper;
import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PromotionDetailFragment extends BaseFragment {

    /**
     * Backing list that the adapter renders and the span lookup indexes by position: header rows
     * first, sale page tiles after. The adapter receives this same list instance, so edits here
     * show up after a notify call.
     */
    List<PromotionListItem> items = new ArrayList<>();
    /**
     * Only the sale page tiles appended after the header rows. A category change removes exactly
     * these from `items`, and on category reloads its size gives the next tile's rank index.
     */
    List<PromotionListItem> addedItems = new ArrayList<>();
    /**
     * Bound to the looper of the thread that constructs the fragment. The Timer thread posts
     * `refreshRunnable` through it so countdown updates touch views on that thread, not on the
     * timer thread.
     */
    Handler handler = new Handler();
    /**
     * Read from the arguments. Selects the analytics category, the add-to-cart action type and the
     * cart variant of sale page navigation, and is passed to the basket layout's init.
     */
    boolean isShoppingCart = false;
    BasketLayout basketLayout;
    int promotionId;
    /**
     * Starts as a synthetic "all" category with id 0. Replaced by the node chosen in the category
     * dialog.
     */
    CategoryItem selectedCategory;
    /**
     * Stays null when the target type matches neither enum name. Then `showBtn` is false for every
     * tile.
     */
    PromotionTarget targetType;
    CategoryDialog categoryDialog;
    /**
     * Set on every tile tap before the info request. Both EventBus handlers mark this item as
     * added to the basket, so it must be set before either event arrives.
     */
    SalePageItem currentSalePageItem;
    String promotionName;
    String screenName;
    /**
     * When false, onResume switches the app bar scroll mode to LevelOne.
     */
    boolean hasPromotionImage = false;
    /**
     * Posted once per second by the refresh timer so that visible countdown holders redraw.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshTimerRunnable();
        }
    };
    RecyclerView recyclerView;
    /**
     * Its `headerCount` is set after the first load to the number of non-tile rows.
     */
    PromotionItemDecoration itemDecoration;
    PromotionAdapter promotionAdapter;
    Timer refreshTimer;
    /**
     * Assigned only when the host activity implements PromoteToolbarController. It supplies the
     * header's loading value, the toolbar colour and the app bar scroll mode.
     */
    PromoteToolbarController activityCallback;
    /**
     * Adapter position of the tile waiting for a SKU choice. The BasketSkuEvent handler refreshes
     * this row.
     */
    int pendingPosition;
    private View progressBar;

    /**
     * Packs the promotion id and the cart flag under the keys that onCreateView reads back. When a
     * key is missing, the reads fall back to 0 and false.
     */
    static public Bundle createArguments(int promotionId, boolean isShoppingCart) {
        Bundle args = new Bundle();
        args.putBoolean("com.torlanix.promotedetail.isshoppingcart", isShoppingCart);
        args.putInt("com.torlanix.promotedetail.promotionid", promotionId);
        return args;
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    /**
     * Static, so it is shared by every instance. It is passed as the offset of the initial sale
     * page request, while category reloads always pass 0.
     */
    static public int pageOffset = 0;
    /**
     * Collects every API subscription so onStop and onDestroyView can cancel them in one call.
     */
    ApiRequestManager disposables = new ApiRequestManager();
    /**
     * Becomes true once the adapter is attached after both chained requests succeed. onStop uses
     * it to decide whether to clear subscriptions.
     */
    boolean isListLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface leaves `activityCallback` null.
        if (activity instanceof PromoteToolbarController) {
            activityCallback = (PromoteToolbarController) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        promotionId = getArguments().getInt("com.torlanix.promotedetail.promotionid", 0);
        // Inflated without a parent and not attached here; the returned view is attached by the
        // fragment framework.
        View rootView = inflater.inflate(R.layout.promote_detail_fragment_layout, null);
        DebugHelper.getInstance().showDebugMessage(getActivity(), getString(com.torlanix.R.string.promote_activity_detail_serial_v2) + promotionId);

        isShoppingCart = getArguments().getBoolean("com.torlanix.promotedetail.isshoppingcart", false);
        progressBar = rootView.findViewById(R.id.promote_progressbar);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.promote_detail_recyclerview);
        basketLayout = (BasketLayout) rootView.findViewById(R.id.basket_layout);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        // The 300 ms change animation plays when a single tile is refreshed with notifyItemChanged
        // after being added to the basket.
        itemAnimator.setChangeDuration(300);
        recyclerView.setItemAnimator(itemAnimator);
        // Two columns. Predictive item animations are forced on so insertions and removals animate
        // from their inferred positions.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };

        basketLayout.setOnBasketItemClickListener(new BasketLayout.OnBasketItemClickListener() {
            @Override
            public void onItemRemoved(long salePageId, long saleProductSkuId, int itemPosition) {
                List<BasicBasketSalePageList> salePageList = basketLayout.basketManager.basketData.getSalePageList();
                if (salePageList != null) {
                    for (int i = 0; i < salePageList.size(); i++) {
                        long basketSalePageId = salePageList.get(i).getSalePageId();
                        long basketSkuId = salePageList.get(i).getSaleProductSKUId();
                        if (basketSalePageId == salePageId && basketSkuId == saleProductSkuId) {
                            // Removes by object, then stops at once so the loop never continues
                            // over the shifted indices.
                            salePageList.remove(salePageList.get(i));
                            break;
                        }
                    }
                }
                basketLayout.adapter.items = basketLayout.getBasketItemList();
                basketLayout.updateItemCount();
                basketLayout.updatePriceInfo();
                basketLayout.updateLayoutState();
                basketLayout.adapter.notifyItemRemoved(itemPosition);
                // The basket map is checked after removal, so it reflects the remaining entries.
                if (!basketLayout.getBasketMap().contains(salePageId)) {
                    for (int i = 0; i < items.size(); ++i) {
                        PromotionListItem item = items.get(i);
                        if (item instanceof SalePageItem) {
                            SalePageItem salePageItem = (SalePageItem) item;
                            if (salePageItem.salePage.getSalePageId() == salePageId) {
                                salePageItem.isAddedToBasket = false;
                                break;
                            }
                        }
                    }
                }
                // A full refresh, because the changed tile's position is not tracked here.
                promotionAdapter.notifyDataSetChanged();
                if (isShoppingCart) {
                    AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_category_promotepagev2_shoppingcart), getString(com.torlanix.R.string.ga_action_remove_item), String.valueOf(salePageId));
                } else {
                    AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_category_promotepagev2), getString(com.torlanix.R.string.ga_action_remove_item), String.valueOf(salePageId));
                }
            }

            @Override
            public void onShowMessage(String openUrl) {
                // Shows the given text in a message dialog; confirming it finishes the host
                // activity.
                DialogHelper.showMessageDialog(getContext(), openUrl, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
            }

            @Override
            public void onClickEvent(String key) {
                // Each known key sends one analytics pair; any other key sends nothing.
                switch(key) {
                    case "basketSwitch":
                        AnalyticsTracker.trackPair(getString(com.torlanix.R.string.ga_category_promotion_detail_basket),
                                getString(com.torlanix.R.string.ga_action_promotion_detail_click_basket_switch));
                        break;

                    case "basketCalculateLayout":
                        AnalyticsTracker.trackPair(getString(com.torlanix.R.string.ga_category_promotion_detail_basket),
                                getString(com.torlanix.R.string.ga_action_promotion_detail_click_basket_calculate_layout));
                        break;

                    case "basketGoToShoppingCart":
                        AnalyticsTracker.trackPair(getString(com.torlanix.R.string.ga_category_promotion_detail_go_to_shopping_cart),
                                getString(com.torlanix.R.string.ga_action_promotion_detail_click_go_to_shopping_cart));
                        break;
                }
            }

            @Override
            public void onShowProgress() {
                PromotionDetailFragment.this.showProgress();
            }

            @Override
            public void onHideProgress() {
                PromotionDetailFragment.this.hideProgress();
            }

            @Override
            public void onSalePageChanged(long salePageId) {
                // Same tile reset as in removal, but the basket data is left untouched and no
                // analytics event is sent.
                if (!basketLayout.getBasketMap().contains(salePageId)) {
                    for (int i = 0; i < items.size(); ++i) {
                        PromotionListItem item = items.get(i);
                        if (item instanceof SalePageItem) {
                            SalePageItem salePageItem = (SalePageItem) item;
                            if (salePageItem.salePage.getSalePageId() == salePageId) {
                                salePageItem.isAddedToBasket = false;
                                break;
                            }
                        }
                    }
                }
                promotionAdapter.notifyDataSetChanged();
            }
        });

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PromotionListItem item = items.get(position);
                if (item instanceof SalePageItem) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        // Stays visible while the chained requests run. The success path of the second stage and
        // onResume hide it.
        showProgress();

        itemDecoration = new PromotionItemDecoration();
        recyclerView.addItemDecoration(itemDecoration);

        // Detail request first, then sale pages. When the detail return code is not API0001, an
        // error dialog is shown and an empty Flowable is returned, so the second subscriber's
        // onNext never runs and the adapter is never attached.
        disposables.add(TorlaNixApiClient.getPromotionV2Detail(promotionId)
                .flatMap(new io.reactivex.functions.Function<PromotionV2Detail, Flowable<PromoteSalePage>>() {
                    @Override
                    public Flowable<PromoteSalePage> apply(@NonNull PromotionV2Detail promotionV2Detail) throws Exception {
                        // The success path rebuilds both lists and creates a new adapter. That
                        // adapter is only attached to the RecyclerView in the second stage.
                        if (ApiResultCode.API0001.toString().equals(promotionV2Detail.getReturnCode())) {
                            items.clear();
                            addedItems.clear();
                            promotionAdapter = new PromotionAdapter();
                            if (promotionV2Detail.getData().isHasPromotionImage()) {
                                // The header row is built from the value returned by the host's
                                // showLoading(), with or without an image row after it.
                                items.add(new HeaderItem(activityCallback.showLoading()));
                                items.add(new PromotionImageItem(promotionV2Detail.getData().getPromotionImageUrl()));
                                hasPromotionImage = true;
                            } else {
                                items.add(new HeaderItem(activityCallback.showLoading()));

                            }

                            // Uses the CMS main theme colour derived from the global header
                            // background, falling back to the default colour resource.
                            int mainThemeColor = CmsColorSettings.getInstance().getMainThemeColor(ThemeColors.getGlobalHeaderBackgroundColor(), R.color.default_main_theme_color);
                            activityCallback.setToolbarBackgroundColor(mainThemeColor);

                            // For CRM member-tier promotions, the name of the first target tier's
                            // member card is used as the level. This requires at least one tier in
                            // the list. The basket layout is told before its init call, and a
                            // member card row is added.
                            if (ThresholdType.CrmMemberTierTotalPrice.name().equals(promotionV2Detail.getData().getTypeDef())) {
                                String crmLevel = promotionV2Detail.getData().getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();
                                basketLayout.setIsCrmMemberPromotion(true);
                                basketLayout.setCrmMemberLevel(crmLevel);
                                AppConfig.getInstance();
                                basketLayout.init(getActivity(), promotionId, AppConfig.getShopId(), isShoppingCart);
                                items.add(new MemberCardItem(crmLevel));
                            } else {
                                AppConfig.getInstance();
                                basketLayout.init(getActivity(), promotionId, AppConfig.getShopId(), isShoppingCart);
                            }
                            items.add(new PromotionDetailItem(promotionV2Detail));
                            promotionName = promotionV2Detail.getData().getName();
                            // Builds "id/name". For example, promotion 42 named "Summer" gives
                            // "42/Summer". onStart sends it again whenever the page comes back.
                            screenName = String.valueOf(promotionId) + "/" + promotionName;
                            AnalyticsTracker.trackPageTitle(screenName);
                            trackScreen(getString(com.torlanix.R.string.ga_promote_detail_page));
                            AnalyticsTracker.trackPair(getString(com.torlanix.R.string.ga_promote_enter_detail_page),
                                    getString(com.torlanix.R.string.ga_promote_enter_detail_label));
                            // Only non-regular promotions get a rule row.
                            if (!promotionV2Detail.getData().isRegular()) {
                                items.add(new PromotionRuleItem(promotionV2Detail));
                            }
                            items.add(new PromotionInfoItem(promotionV2Detail));

                            // The server's target type is compared case-insensitively with the
                            // enum's string form.
                            if (PromotionTarget.PromotionSalePage.toString().equalsIgnoreCase(promotionV2Detail.getData().getTargetTypeDef())) {
                                targetType = PromotionTarget.PromotionSalePage;

                                // Without CMS category support no dialog and no selector row are
                                // created, so `categoryDialog` stays null.
                                if(CmsPreferences.getInstance().isCategoryEnabled()) {
                                    List<Category> categories = promotionV2Detail.getData().getCategory();
                                    List<CategoryItem> categoryItemList = new ArrayList<>();
                                    // A synthetic "all" entry with id 0 and the promotion-wide
                                    // sale page count. It is inserted at index 0 and preselected.
                                    Category category = new Category();
                                    for (Category categoryItem : categories) {
                                        categoryItemList.add(new CategoryItemWrapper(categoryItem));
                                    }
                                    category.setCount(promotionV2Detail.getData().getTotalSalePageCountForAllCategory());
                                    category.setCategoryId(0);
                                    category.setName(getString(R.string.strings_promote_all_category));
                                    selectedCategory = new CategoryItemWrapper(category);
                                    categoryItemList.add(0, selectedCategory);
                                    categoryDialog = new CategoryDialog(getContext(), categoryItemList);
                                    categoryDialog.setOnItemSelectedListener(new CategoryTreeAdapter.OnItemSelectedListener() {
                                        @Override
                                        public void onCategorySelected(CategoryTreeNode categoryItem, int position) {
                                            categoryDialog.dialog.dismiss();
                                            showProgress();
                                            selectedCategory = (CategoryItem) categoryItem;
                                            for (int i = 0; i < items.size(); i++) {
                                                if (items.get(i) instanceof CategorySelectorItem) {
                                                    items.set(i, new CategorySelectorItem(selectedCategory));
                                                }
                                            }
                                            // Removes by equality against the tracked tiles, so
                                            // header rows stay in place.
                                            items.removeAll(addedItems);
                                            addedItems.clear();
                                            promotionAdapter.notifyDataSetChanged();
                                            int categoryId = 0;
                                            // The dialog is only built for sale-page targets, so
                                            // the selected category's id is what is normally sent
                                            // here.
                                            if (targetType == PromotionTarget.PromotionSalePage) {
                                                categoryId = selectedCategory.getCategory().getCategoryId();
                                            } else if (targetType == PromotionTarget.Shop) {
                                                categoryId = 0;
                                            }
                                            // The number of entries in the rank_icons array caps
                                            // which tiles get a rank index.
                                            final int pageIconSize = TorlaNixApp.getContext().getResources().obtainTypedArray(R.array.rank_icons).length();
                                            AppConfig.getInstance();
                                            disposables.add(TorlaNixApiClient
                                                    .getPromotionSalePages(AppConfig.getShopId(), promotionId, categoryId, 0, 100).subscribeWith(new ApiSubscriber<PromoteSalePage>() {
                                                @Override
                                                public void onNext(PromoteSalePage promoteSalePage) {
                                                    List<PromoteSalePageList> salePageListList = promoteSalePage.getData().getSalePageList();
                                                    boolean showBtn = PromotionDetailFragment.this.targetType == PromotionTarget.Shop;
                                                    List<PromotionListItem> promotionListItems = new ArrayList<>();
                                                    for (PromoteSalePageList promoteSalePageList : salePageListList) {
                                                        // Running tile index across earlier and current
                                                        // batches. With 3 icons, the first three tiles get
                                                        // 0, 1 and 2 and the rest get -1.
                                                        int count = addedItems.size() + promotionListItems.size();
                                                        if (count < pageIconSize) {
                                                            promotionListItems.add(new SalePageItem(promoteSalePageList, showBtn, count));
                                                        } else {
                                                            promotionListItems.add(new SalePageItem(promoteSalePageList, showBtn, -1));
                                                        }
                                                    }
                                                    addedItems.addAll(promotionListItems);
                                                    items.addAll(promotionListItems);
                                                    promotionAdapter.notifyDataSetChanged();
                                                    hideProgress();
                                                }
                                            }));
                                            // Analytics label "id/name", for example "0/" followed
                                            // by the all-categories name.
                                            String label = selectedCategory.getCategory().getCategoryId() + "/" + selectedCategory.getCategory().getName();
                                            AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_promote_switch_category), getString(com.torlanix.R.string.ga_promote_switch_category_action), label);
                                        }
                                    });
                                    items.add(new CategorySelectorItem(selectedCategory));
                                }
                            } else if (PromotionTarget.Shop.toString().equalsIgnoreCase(promotionV2Detail.getData().getTargetTypeDef())) {
                                targetType = PromotionTarget.Shop;
                                //Shop Item
                                items.add(new ShopItem());
                            }
                            AppConfig.getInstance();
                            // The initial sale page request passes category 0, the synthetic "all"
                            // entry, with the shared `pageOffset`.
                            return TorlaNixApiClient.getPromotionSalePages(AppConfig.getShopId(), promotionId, 0, pageOffset, 100);
                        } else {
                            // A non-cancelable dialog titled with the server message; OK finishes
                            // the host activity.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(promotionV2Detail.getMessage())
                                    .setCancelable(false)
                                    .setMessage(PromotionDetailFragment.this.getString(R.string.strings_promotion_discount_click_back_to_previous_page))
                                    .setPositiveButton(getString(com.torlanix.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                        }
                        return Flowable.empty();
                    }
                }).subscribeWith(new ApiSubscriber<PromoteSalePage>() {
                    @Override
                    public void onNext(PromoteSalePage promoteSalePage) {
                        // Only an API0001 return code attaches the list; any other code shows a
                        // blocking dialog that finishes the activity.
                        if (ApiResultCode.API0001.toString().equals(promoteSalePage.getReturnCode())) {
                            hideProgress();
                            List<PromoteSalePageList> data = promoteSalePage.getData().getSalePageList();
                            boolean showBtn = targetType == PromotionTarget.Shop;
                            for (PromoteSalePageList sp : data) {
                                // Initial tiles receive their index among tiles, 0, 1, 2 and so
                                // on, with no rank_icons limit. `addedItems` was cleared in the
                                // first stage, so it holds only this batch.
                                addedItems.add(new SalePageItem(sp, showBtn, addedItems.size()));
                            }
                            items.addAll(addedItems);
                            // Shares the same list instance with the fragment, so later edits to
                            // `items` appear after a notify call.
                            promotionAdapter.items = items;
                            promotionAdapter.listener = new PromotionAdapter.PromotionClickListener() {
                                @Override
                                public void onPromotionClick(PromotionV2Data data) {
                                    SchemeNavigator.openPromotionInfo(getActivity(), data, isShoppingCart);
                                }

                                @Override
                                public void onCategoryClick(com.torlanix.module.promotion.ui.v2.item.CategoryItem holder) {
                                    // Passes the category id, not a list index, as the dialog's
                                    // selected position.
                                    categoryDialog.setSelectedPosition(holder.categoryNode.getCategory().getCategoryId());
                                    categoryDialog.dialog.show();
                                }

                                @Override
                                public void onSalePageItemClick(final SalePageItem holder, final int position) {
                                    showProgress();
                                    currentSalePageItem = holder;
                                    AppConfig.getInstance();
                                    String salePageId = String.valueOf(holder.salePage.getSalePageId());
                                    AppConfig.getInstance();
                                    disposables.add(TorlaNixApiClient.getSalePageV2Info(AppConfig.getShopId(), salePageId, 1, "AndroidApp")
                                            .flatMap(new io.reactivex.functions.Function<SalePageV2Info, Flowable<SalePageWrapper>>() {
                                                @Override
                                                public Flowable<SalePageWrapper> apply(SalePageV2Info salePageV2Info) throws Exception {
                                                    SalePageWrapper salePageWrapper = new SalePageWrapper(salePageV2Info);
                                                    return Flowable.just(salePageWrapper);
                                                }
                                            })
                                            .subscribeWith(new ApiSubscriber<SalePageWrapper>() {
                                                @Override
                                                public void onNext(SalePageWrapper salePageWrapper) {
                                                    hideProgress();
                                                    // The wrapper's return code is compared with the
                                                    // enum's name().
                                                    if (salePageWrapper.getSalePageV2InfoReturnCode().equals(ApiResultCode.API0001.name())) {
                                                        AddShoppingCartButton.AddCartAction action = isShoppingCart
                                                                ? new AddShoppingCartButton.AddCartAction.PromotePageV2CartAction()
                                                                : new AddShoppingCartButton.AddCartAction.PromotePageV2Action();
                                                        // A page without SKU choice is added at once, using
                                                        // its first SKU, quantity 1, an empty attribute
                                                        // string and that SKU's price, and only its row is
                                                        // refreshed. Otherwise the position is remembered
                                                        // and the SKU dialog opens; the choice comes back
                                                        // through BasketSkuEvent.
                                                        if (!salePageWrapper.hasSKU()) {
                                                            currentSalePageItem.isAddedToBasket = true;
                                                            int skuId = salePageWrapper.getSKUPropertySetList().get(0).SaleProductSKUId;
                                                            basketLayout.addItem(holder, promotionId, skuId, 1, "", salePageWrapper.getSKUPropertySetList().get(0).Price.doubleValue());
                                                            promotionAdapter.notifyItemChanged(position);
                                                            AnalyticsTracker.trackTriple(action.getCategory(), action.getAction(), String.valueOf(holder.salePage.getSalePageId()));
                                                        } else {
                                                            pendingPosition = position;
                                                            SkuDialog.create(getActivity(), salePageWrapper, action, null, null).show();
                                                            AnalyticsTracker.trackTriple(action.getCategory(), action.getSkuAction(), String.valueOf(holder.salePage.getSalePageId()));
                                                        }
                                                    } else {
                                                        AppUtils.showShortToast(getContext(), getContext().getString(com.torlanix.R.string.salepage_error_message));
                                                    }
                                                }
                                            }));
                                }

                                @Override
                                public void onSalePageListClick(PromoteSalePageList promoteSalePageList) {
                                    if (isShoppingCart) {
                                        ExternalLinks.openSalePageFromCart(getActivity(), promoteSalePageList.getSalePageId());
                                    } else {
                                        ExternalLinks.openSalePage(getActivity(), promoteSalePageList.getSalePageId());
                                    }
                                    AnalyticsTracker.trackTriple(getString(com.torlanix.R.string.ga_promotion_discount_salepage_click_category),
                                            getString(com.torlanix.R.string.ga_promote_discount_salepage_click_action),
                                            String.valueOf(promoteSalePageList.getSalePageId()));
                                }

                                @Override
                                public void onCountdownFinished() {
                                    // Stops the refresh timer so no further countdown ticks run,
                                    // then blocks the page with a non-cancelable dialog whose OK
                                    // finishes the activity.
                                    PromotionDetailFragment.this.refreshTimer.cancel();
                                    new AlertDialog.Builder(getActivity())
                                            .setTitle(getString(R.string.strings_promotion_discount_is_end))
                                            .setCancelable(false)
                                            .setMessage(PromotionDetailFragment.this.getString(R.string.strings_promotion_discount_click_back_to_previous_page))
                                            .setPositiveButton(getString(com.torlanix.R.string.ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().finish();
                                                }
                                            }).show();
                                }
                            };

                            // The adapter is attached only here, so no rows appear until both
                            // requests succeed.
                            recyclerView.setAdapter(promotionAdapter);
                            isListLoaded = true;

                            // Counts every non-tile row. For example, header, detail, info and
                            // category selector give 4, which the item decoration uses to offset
                            // tile spacing.
                            int headCount = 0;
                            for (PromotionListItem item : items) {
                                if (!(item instanceof SalePageItem)) {
                                    headCount++;
                                }
                            }
                            itemDecoration.headerCount = headCount;
                        } else {
                            // Same blocking dialog as a failed detail call, but titled with the
                            // sale page response's message.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle(promoteSalePage.getMessage())
                                    .setCancelable(false)
                                    .setMessage(PromotionDetailFragment.this.getString(R.string.strings_promotion_discount_click_back_to_previous_page))
                                    .setPositiveButton(getString(com.torlanix.R.string.ok), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            getActivity().finish();
                                        }
                                    }).show();
                        }
                    }
                }));
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bottom navigation visibility depends on whether the page was opened from the shopping
        // cart.
        BottomNavigationHelper.INSTANCE.updateVisibility(getActivity(), isShoppingCart);
    }

    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    void refreshTimerRunnable() {
        // Walks only the children currently attached to the RecyclerView, so off-screen holders
        // catch up when they are bound again.
        for (int i = 0, size = recyclerView.getChildCount(); i < size; i++) {
            View view = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
            if (holder instanceof CountDownListener) {
                ((CountDownListener) holder).updateCountDown();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (screenName != null) {
            AnalyticsTracker.trackPageTitle(screenName);
        }
        // A cancelled Timer cannot be rescheduled, so any previous one is cancelled and a new one
        // is created on each start.
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = new Timer();
        // First tick after 1000 ms, then every 1000 ms on the timer thread. Each tick only posts
        // `refreshRunnable` to the handler.
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(refreshRunnable);
            }
        }, 1000, 1000);
        // Sticky registration also delivers the latest sticky events posted before this call.
        EventBus.getDefault().registerSticky(this);
        setActionBarTitle(R.string.strings_promote_promote_activity_title);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getString(R.string.fa_promotion_detail),
                String.valueOf(promotionId), String.valueOf(promotionId));
        // Also hides the progress bar started in onCreateView or by a tile tap, even while a
        // request may still be running.
        hideProgress();

        // Without a promotion image the app bar switches to LevelOne scroll mode.
        if (!hasPromotionImage) {
            activityCallback.setAppBarScrollMode(ElevationLevel.LevelOne);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistered on every stop, matching the registration in onStart.
        EventBus.getDefault().unregister(this);
        // Clears pending API subscriptions once the list is loaded so their callbacks do not
        // touch views after stop. The initial load is left running and released in onDestroyView.
        if (isListLoaded) {
            // compositeDisposable.clear() disposes the current subscriptions but leaves the
            // container usable for later additions.
            disposables.compositeDisposable.clear();
        }
        // Not null here, because onStart always creates the timer before onStop can run.
        refreshTimer.cancel();
    }

    @Override
    public void onDestroyView() {
        // Cancels every remaining subscription, including the initial load, before the view
        // hierarchy goes away.
        disposables.compositeDisposable.clear();
        super.onDestroyView();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ShoppingCartRefreshEvent event) {
        currentSalePageItem.isAddedToBasket = true;
        promotionAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BasketSkuEvent event) {
        currentSalePageItem.isAddedToBasket = true;
        hideProgress();
        int skuId = event.getSkuId();
        int qty = event.getQty();
        double price = event.getPrice();
        String attrString = event.getSkuPropertyName();
        basketLayout.addItem(currentSalePageItem, promotionId, skuId, qty, attrString, price);
        promotionAdapter.notifyItemChanged(pendingPosition);
    }


}
