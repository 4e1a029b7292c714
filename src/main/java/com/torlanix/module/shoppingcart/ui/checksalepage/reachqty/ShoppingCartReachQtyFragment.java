/*
 * Builds a two-column list for one reach-quantity promotion. It loads the promotion detail from
 * the API and the cart through a child loader fragment. Each response stores its result and calls
 * showPage, which does nothing until both are present, so the two loads can finish in either
 * order. Adding a sale page reloads the cart, and showPage then rebuilds every row from scratch.
 * Promotion clicks open the rule page, and sold-out clicks show a toast.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.helper.AppUtils;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.data.ReachQtyPromotionHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyBottomSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyPromotionHeadSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.model.ReachQtyPromotionInfoSource;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.PromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.SalePageItemViewHolder;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * A reach-quantity promotion of the cart: its rules, how far the cart's items take it, and its
 * sale pages in two columns, each with an add-to-cart button; what is added is counted at once.
 */
public final class ShoppingCartReachQtyFragment extends BaseFragment implements PromotionViewHolder.PromotionClickListener,
        SalePageItemViewHolder.SalePageItemListener {

    /**
     * Key for the promotion id in the arguments. getPromotionId reads it back from getArguments,
     * so the fragment must be created through newInstance.
     */
    private static final String ARG_PROMOTION_ID = "com.torlanix.shoppingcart.reachqty.promotionId";
    /**
     * Tag of the child loader fragment; onCreateView adds the loader under this tag and loadCart
     * finds it by the same tag.
     */
    private static final String LOADER_TAG = ShoppingCartReachQtyPresenter.class.getSimpleName();

    /**
     * Collects the promotion request so that onDestroyView can clear it, tying the request to the
     * view's lifetime.
     */
    private final ApiRequestManager requestManager = new ApiRequestManager();
    private ReachQtyAdapter adapter;
    private PromotionDetail promotionDetail;
    private ShoppingCartV4 cart;

    public static ShoppingCartReachQtyFragment newInstance(int promotionId) {
        ShoppingCartReachQtyFragment fragment = new ShoppingCartReachQtyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PROMOTION_ID, promotionId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int getPromotionId() {
        return getArguments().getInt(ARG_PROMOTION_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // The list is built in code; a fixed id lets the framework save and restore its state.
        recyclerView.setId(R.id.shoppingcart_reach_qty_list);
        adapter = new ReachQtyAdapter();
        adapter.promotionHeadListener = this;
        adapter.salePageListener = this;
        // Each grid row has two spans, and the lookup below decides how many spans each row takes.
        // For example, with three sale pages the rows are info, progress, title, three cards and
        // bottom. The cards fill one full row and half of the next.
        GridLayoutManager layoutManager = new GridLayoutManager(inflater.getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // Indexes adapter.items by position, so it relies on that list being the one the
            // adapter shows and showPage fills.
            @Override
            public int getSpanSize(int position) {
                // sale pages take one column, the other rows the whole width
                return adapter.items.get(position) instanceof ReachQtySalePageSource ? 1 : 2;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Adds the loader only if none exists under the tag, so a re-created view reuses the one
        // the child manager already holds. commitNow makes it findable at once for loadCart below.
        if (getChildFragmentManager().findFragmentByTag(LOADER_TAG) == null) {
            getChildFragmentManager().beginTransaction().add(new ShoppingCartReachQtyPresenter(), LOADER_TAG).commitNow();
        }
        // Both loads start on every view creation; whichever finishes last triggers the first full
        // draw.
        loadPromotion();
        loadCart();
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setActionBarTitleRes(R.string.shoppingcart_reachqty_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestManager.disposables.clear();
    }

    private void loadPromotion() {
        requestManager.add(TorlaNixApiClient.getReachQtyPromotionDetail(AppConfig.getModuleId(), getPromotionId())
                .subscribeWith(new ApiSubscriber<PromotionDetail>() {
                    @Override
                    public void onNext(PromotionDetail detail) {
                        // Stored before showPage so the check there sees it; if the cart has not
                        // arrived yet, nothing is drawn.
                        promotionDetail = detail;
                        showPage();
                    }
                }));
    }

    private void loadCart() {
        // Cast without a null check; it relies on onCreateView having added the loader under
        // LOADER_TAG before the first call.
        ShoppingCartReachQtyPresenter loader = (ShoppingCartReachQtyPresenter) getChildFragmentManager().findFragmentByTag(LOADER_TAG);
        loader.loadShoppingCart(new ShoppingCartCallback() {
            @Override
            public void onCartLoaded(ShoppingCartV4 shoppingCart) {
                // Every cart load, including those after an add-to-cart, replaces the cart and
                // redraws the whole page.
                cart = shoppingCart;
                showPage();
            }
        });
    }

    /**
     * The rows, once both the promotion and the cart are in: rules, the cart's progress in the
     * promotion (when the cart takes part), the sale pages, and the closing row.
     */
    private void showPage() {
        // Waits until both loads are in and the view exists; adapter is null before the first
        // onCreateView.
        if (promotionDetail == null || cart == null || cart.getShoppingCartData() == null || adapter == null) {
            return;
        }
        // Rows are rebuilt from scratch on every call, so repeated cart loads never duplicate
        // them.
        adapter.items.clear();
        adapter.items.add(new ReachQtyPromotionInfoSource(promotionDetail));
        ReachQtyPromotionHolder holder = new ReachQtyPromotionHolder(getPromotionId(), cart);
        // The progress row is added only when the holder, built from this promotion id and the
        // cart, found a promotion.
        if (holder.promotion != null) {
            adapter.items.add(holder);
        }
        adapter.items.add(new ReachQtyPromotionHeadSource(getString(R.string.shoppingcart_reachqty_salepages)));
        // A null sale-page list still leaves the section title and the closing row in place.
        if (promotionDetail.TargetSalePageList != null) {
            for (SalePageShort salePage : promotionDetail.TargetSalePageList) {
                adapter.items.add(new ReachQtySalePageSource(salePage));
            }
        }
        adapter.items.add(new ReachQtyBottomSource());
        // A whole-list refresh, since both the number and the kinds of rows can change between
        // calls.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPromotionClick(PromotionDetail promotionDetail) {
        SchemeNavigator.openShoppingCartReachQtyPromoteRule(getContext(), promotionDetail);
    }

    @Override
    public void onItemClick() {
    }

    @Override
    public void onAddToCart(SalePageShort salePageShort) {
        // Reloads only the cart so the progress row reflects the added item; the promotion detail
        // is kept, not fetched again.
        loadCart();
    }

    @Override
    public void onSoldOutClick() {
        AppUtils.showShortToast(getContext(), getString(R.string.shoppingcart_salepage_soldout));
    }
}
