/*
 * Shows one promotion's detail as a two-column grid of rows. It reads the promotion id and the
 * from-cart flag from its arguments and reports analytics on start and resume. On a resume with an
 * empty adapter it requests the detail from the API. When the response arrives, onNext picks a
 * page title, fills the adapter's item list according to the promotion's condition and discount
 * types, installs a grid manager whose span sizes come from those items, and attaches a
 * PromotionDetailFragmentListener for clicks. That listener writes cartChanged back into this
 * fragment, and hasUrl later reads it to make the cart store reload.
 */
package com.torlanix.module.promotion.ui.v1;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.common.ScrollListener;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.promotion.PromotionResources.LayoutRes;
import com.torlanix.module.promotion.PromotionResources.ResourceId;
import com.torlanix.module.promotion.PromotionResources.StringRes;
import com.torlanix.module.promotion.ui.v2.PromoteToolbarController;
import com.torlanix.retrofit.TorlaNixApiClient;

import common.ui.res.values.SharedResources;

import java.util.ArrayList;

/**
 * Show promotion detail
 */
public class PromotionDetailFragment extends DisposableFragment implements WebViewBackHandler {

    private RecyclerView recyclerView;
    private PromotionAdapter adapter;
    /**
     * Null until the API response arrives; onNext replaces it and also hands it to the adapter.
     */
    private PromotionDetail promotionDetail;

    /**
     * Read from the arguments in onCreate, and also read directly by
     * PromotionDetailFragmentListener in the same package to pick the cart-specific sale page
     * route.
     */
    boolean fromShoppingCart = false;
    /**
     * Set in onAttach only when the host activity implements PromoteToolbarController; otherwise
     * it stays null and onResume skips the app bar step.
     */
    private PromoteToolbarController levelListener;
    /**
     * Set to true by the listener's onMoreClick; hasUrl then asks the cart store to reload when
     * the page was opened from the cart.
     */
    boolean cartChanged = false;

    /**
     * Builds the argument bundle, not the fragment. It must be set as this fragment's arguments
     * before onCreate, and its two keys must match the lookups in onCreate and onResume.
     */
    public static Bundle newInstance(
            int promotionId, boolean fromShoppingCart) {

        Bundle bundle = new Bundle();
        bundle.putInt("promotionId", promotionId);
        bundle.putBoolean("fromshoppingcart", fromShoppingCart);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here or this call throws; a missing flag defaults to
        // false.
        fromShoppingCart = this.getArguments().getBoolean("fromshoppingcart", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = inflater.inflate(LayoutRes.promote_activity_detail_v2, container, false);

        // setup recycler view
        recyclerView = (RecyclerView) layoutView.findViewById(ResourceId.promotion_list);
        recyclerView.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());
        recyclerView.setOnScrollListener(new ScrollListener());
        // This grid manager has no span lookup yet; onNext replaces it once the items exist.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // At first creation promotionDetail is still null, so the adapter starts without data and
        // onNext fills it later.
        adapter = new PromotionAdapter(promotionDetail, fromShoppingCart);

        return layoutView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The screen name depends on the entry point, so visits from the cart are counted under
        // their own name.
        if (fromShoppingCart) {
            String screenName = getString(AppResources.StringIds.ga_shoppingcart_promote_activity_screen_name);
            AnalyticsProxy.getInstance().trackScreen(screenName);
        } else {
            String screenName = getString(AppResources.StringIds.ga_promote_activity_screen_name);
            AnalyticsProxy.getInstance().trackScreen(screenName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on every resume and 0 if the key is missing; the view event is sent on each resume,
        // not only on the first load.
        final int promotionId = this.getArguments().getInt("promotionId");
        AnalyticsTracker.trackView(getString(StringRes.fa_promotion_detail), String.valueOf(promotionId),
                String.valueOf(promotionId));

        // The detail is requested only while the adapter has no items, so returning to a page that
        // is already filled does not call the API again.
        if (adapter.getItemCount() == 0) {
            /*
            user enter promote activity
             */
            debug.DebugHelper.getInstance().showDebugMessage(getActivity(), getString(AppResources.StringIds.promote_activity_detail_serial) + promotionId);

            // call api get promotion detail of promotionId
            ApiSubscriber<PromotionDetail> apiSubscriber = new ApiSubscriber<PromotionDetail>() {
                @Override
                public void onNext(PromotionDetail promotion) {
                    // Stored before the null check, so a null response also clears an earlier
                    // value.
                    promotionDetail = promotion;
                    // set promotion detail to adapter
                    if (promotionDetail != null) {
                        // The title comes from the same two type strings that decide the list
                        // layout below.
                        String title = getTitleString(getContext(), promotionDetail.PromotionDetail.PromotionConditionType,
                                promotionDetail.PromotionDetail.PromotionConditionDiscountType);
                        setActionBarTitle(title);

                        // build the list items by promotion type
                        adapter.promotion = promotionDetail;
                        // The list is rebuilt from scratch. Total price and total quantity
                        // discounts get a rules header and, when showAllItems is false, category
                        // rows. A reach-quantity fixed price gets a rules header and, when
                        // showAllItems is false, sale page cells. A total price free gift gets the
                        // free-gift header and limited sale page rows. Any other type leaves the
                        // list empty.
                        adapter.items = new ArrayList<>();
                        String conditionType = adapter.promotion.PromotionDetail.PromotionConditionType;
                        String discountType = adapter.promotion.PromotionDetail.PromotionConditionDiscountType;
                        if (!PromotionTypeChecker.isTotalPriceDiscount(conditionType, discountType)
                                && !PromotionTypeChecker.isTotalQtyDiscount(conditionType, discountType)) {
                            if (PromotionTypeChecker.isReachQtyFixedPrice(conditionType, discountType)) {
                                adapter.items.add(new PromotionItem.PromotionRulesItem());
                                if (!adapter.showAllItems) {
                                    adapter.items.addAll(PromotionAdapter.buildSalePageItems(
                                            adapter.promotion.TargetSalePageList, false));
                                }
                            } else if (PromotionTypeChecker.isTotalPriceFreeGift(conditionType, discountType)) {
                                adapter.items.add(new PromotionItem.FreeGiftDetailItem());
                                // Both branches add limited sale page rows and differ only in the
                                // flag passed to the builder; category rows follow only when not
                                // showing all items.
                                if (adapter.showAllItems) {
                                    adapter.items.addAll(PromotionAdapter.buildLimitedSalePageItems(
                                            adapter.promotion.TargetSalePageList, true));
                                } else {
                                    adapter.items.addAll(PromotionAdapter.buildLimitedSalePageItems(
                                            adapter.promotion.TargetSalePageList, false));
                                    adapter.items.addAll(PromotionAdapter.buildCategoryItems(
                                            adapter.promotion.ShopCategorySalePageList, false));
                                }
                            }
                        } else {
                            adapter.items.add(new PromotionItem.PromotionRulesItem());
                            if (!adapter.showAllItems) {
                                adapter.items.addAll(PromotionAdapter.buildCategoryItems(
                                        adapter.promotion.ShopCategorySalePageList, false));
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The lookup reads adapter.items, so it is built after the list is
                        // complete. The cached span indices match the list only as it is built
                        // here.
                        PromotionSpanSizeLookup spanSizeLookup = new PromotionSpanSizeLookup(adapter);
                        spanSizeLookup.setSpanIndexCacheEnabled(true);
                        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
                        layoutManager.setSpanSizeLookup(spanSizeLookup);
                        // Replaces the plain manager from onCreateView with one that lets each
                        // item take one or both of the two columns.
                        recyclerView.setLayoutManager(layoutManager);

                        // The adapter is attached to the list only here, after a non-null
                        // response, so the grid holds no rows before data arrives.
                        recyclerView.setAdapter(adapter);

                        // Clicks go to a listener that holds this fragment, so it can read
                        // fromShoppingCart and set cartChanged.
                        adapter.listener = new PromotionDetailFragmentListener(PromotionDetailFragment.this);
                    }
                }
            };

            // subscribeWith returns the subscriber itself, which is passed to the base fragment's
            // addDisposable.
            addDisposable(
                    TorlaNixApiClient.getPromotionDetail(promotionId, null, null).subscribeWith(apiSubscriber)
            );
        }

        // Runs on every resume, including before the request has answered.
        adapter.notifyDataSetChanged();
        if (levelListener != null) {
            levelListener.setAppBarScrollMode(ElevationLevel.LevelOne);
        }
    }

    /**
     * The checks run in a fixed order and the first match wins, so the CRM tier check takes
     * precedence; a type that matches none gets the generic promotion title. line1 and line2 are
     * the condition type and the discount type passed from onNext.
     */
    private String getTitleString(Context C, String line1, String line2) {
        String title;
        if (PromotionTypeChecker.isCrmTierDiscountRate(line1, line2)) {
            title = C.getString(SharedResources.StringRes.banner_flipper_crm_promotion_tag);
        } else if (PromotionTypeChecker.isTotalPriceDiscount(line1, line2)) {
            title = C.getString(SharedResources.StringRes.promotion_type_totalprice_discount);
        } else if (PromotionTypeChecker.isTotalQtyDiscount(line1, line2)) {
            title = C.getString(SharedResources.StringRes.promotion_type_totalqty_discount);
        } else if (PromotionTypeChecker.isReachQtyFixedPrice(line1, line2)) {
            title = C.getString(SharedResources.StringRes.promotion_type_reachqty);
        } else if (PromotionTypeChecker.isTotalPriceFreeGift(line1, line2)) {
            title = C.getString(SharedResources.StringRes.promotion_type_totalprice_freegift);
        } else {
            title = C.getString(SharedResources.StringRes.promotion_type_promotion);
        }
        return title;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the trackView call in onResume.
        AnalyticsTracker.clearScreen();
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    @Override
    public final boolean hasUrl() {
        if (fromShoppingCart) {
            if (cartChanged) {
                ShoppingCartStore.getInstance().setDataSource(ShoppingCartStore.DataSource.GetShoppingCart);
            }
        }

        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only a host that implements PromoteToolbarController is kept as levelListener.
        if (activity instanceof PromoteToolbarController) {
            this.levelListener = (PromoteToolbarController) activity;
        }
    }

    /**
     * Gives each grid position the span size of the item at that position in adapter.items, out of
     * the grid's two columns.
     */
    final class PromotionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        private PromotionAdapter adapter;

        public PromotionSpanSizeLookup(PromotionAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final int getSpanSize(int position) {
            int size = 1;
            if (adapter != null) {
                // A rules header reports 2 and takes a full row, while two sale page cells at 1
                // each share a row. The position must lie within adapter.items; a null adapter
                // gives 1.
                size = adapter.items.get(position).getSpanSize();
            }
            return size;
        }
    }
}
