/*
 * Draws the cart into one RecyclerView and sends row events back to ShoppingCartStore, the server
 * and the host activity. showCart is the only path that rebuilds the list: it turns a
 * ShoppingCartV4 into CartItemBase rows, each stamped with its position as it is appended, and
 * ends with the buy-extra footer row. The host activity must implement
 * ShoppingCartBuyExtraProvider, which supplies the two buy-extra presenters and the cart fetches.
 * A ShoppingCartRequestManager child fragment, found by tag, carries the quantity and content
 * requests. Every change ends in recalculate, whose answer, or the stored cart on error, goes back
 * through showCart.
 */
package com.torlanix.module.shoppingcart.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.helper.AppUtils;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.common.BaseFragment;
import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.cart.checkout.CartItemWithIndex;
import com.torlanix.cart.checkout.CartItemWithSalePage;
import com.torlanix.cart.checkout.SalePageItem;
import com.torlanix.cart.checkout.SalePageListItem;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.ecoupon.ECouponCouponDetail;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingTypeList;
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList;
import com.torlanix.data.model.shoppingcart.v4.ShippingArea;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.listener.CartErrorListener;
import com.torlanix.module.shoppingcart.listener.ContentListener;
import com.torlanix.module.shoppingcart.listener.UpdateQtyListener;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryFragment;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.ECouponPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.EmptyPromotionItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.PromotionDetailItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.PromotionInfoItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.PromotionTypeItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShippingItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.LoyaltyPointItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.ProductPromotionItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.b.OverseaContract;
import com.torlanix.module.shoppingcart.ui.checksalepage.b.OverseaPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraComponent;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraListener;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraPresenter2;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraScreen;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraView;
import com.torlanix.module.shoppingcart.ui.checksalepage.buyextra.BuyExtraView2;
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ECouponDiscountItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SpacingItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.ShippingSalePageItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.SummaryItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.TemperatureItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart (step 1): the lines the host activity loaded into {@link ShoppingCartStore}, grouped by
 * shipping temperature, then the lines that can't be checked out, then the totals. Quantity changes
 * go to the server; a removal edits the stored cart, and either way the host has the server
 * recalculate the cart before the list is shown again.
 */
public class ShoppingCartFragment extends BaseFragment implements SalePageClickListener, BuyExtraScreen, BuyExtraListener {

    /**
     * When true, showCart shows the no-space text ahead of every other message, though the rows
     * are still built from the cart.
     */
    private static final String ARG_NO_SPACE = "com.torlanix.shoppingcartv4.nospace";
    private static final String REQUEST_MANAGER_TAG = ShoppingCartRequestManager.class.getSimpleName();
    /** The content page on shipping, shown from the cart's free-delivery rows: the app's data gives no id for it; 1 is the stand-in's (cart.json "contents"). */
    private static final int SHIPPING_CONTENT_ID = 1;

    private CheckSalePageAdapter adapter;
    private TextView messageView;
    /**
     * Both strips are created once per view in setupBuyExtra and added to buyExtraContainer only
     * when their presenters report data.
     */
    private BuyExtraView buyExtraView;
    private BuyExtraView2 salePageBuyExtraView;
    /**
     * The same footer view the adapter holds as buyExtraFooter; show and hasData add the strips to
     * it.
     */
    private ViewGroup buyExtraContainer;

    /**
     * The flag rides in the arguments Bundle, so it survives the system re-creating the fragment.
     */
    public static ShoppingCartFragment newInstance(boolean noSpace) {
        ShoppingCartFragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_NO_SPACE, noSpace);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shoppingcart_fragment, container, false);
        messageView = view.findViewById(R.id.shoppingcart_message);
        RecyclerView recyclerView = view.findViewById(R.id.shoppingcart_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CheckSalePageAdapter(this);
        recyclerView.setAdapter(adapter);

        // The tag check keeps a manager restored after re-creation from being added a second time.
        // commitNow adds it at once, so getRequestManager finds it before any row can be tapped.
        if (getChildFragmentManager().findFragmentByTag(REQUEST_MANAGER_TAG) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(new ShoppingCartRequestManager(), REQUEST_MANAGER_TAG)
                    .commitNow();
        }
        view.findViewById(R.id.shoppingcart_checkout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToCheckout();
            }
        });
        // Built in code with RecyclerView.LayoutParams because it is shown as a list row, the
        // buy-extra row that showCart appends last; it starts empty.
        LinearLayout buyExtraFooter = new LinearLayout(getContext());
        buyExtraFooter.setOrientation(LinearLayout.VERTICAL);
        buyExtraFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.buyExtraFooter = buyExtraFooter;
        // setupBuyExtra must come before showCart: showCart ends in loadBuyExtra, which drives
        // presenters that need the views and listeners wired there.
        setupBuyExtra(buyExtraFooter);
        // The first list is drawn without a request, from whatever cart the store already holds; a
        // null cart shows the empty text and no rows.
        showCart(ShoppingCartStore.getInstance().getCartV4());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from choosing an e-coupon: the store asks for the cart to be recalculated with it.
        ShoppingCartStore store = ShoppingCartStore.getInstance();
        if (store.getDataSource() == ShoppingCartStore.DataSource.Calculate) {
            // The source is switched back before the request starts, so another onResume during
            // the fetch doesn't trigger a second recalculation.
            store.setDataSource(ShoppingCartStore.DataSource.FromJson);
            recalculate();
        }
    }

    /**
     * The two buy-extra strips under the list: the shop's add-ons, and the goods that would take
     * the cart to free delivery. A card's sale page added to the cart reloads the cart.
     */
    private void setupBuyExtra(ViewGroup container) {
        BuyExtraPresenter presenter = getBuyExtraProvider().getBuyExtraPresenter();
        buyExtraView = new BuyExtraView(getContext());
        buyExtraView.setBuyExtraComponent(presenter);
        // The add-on presenter draws into buyExtraView and reaches this fragment as its
        // BuyExtraScreen, whose show puts the strip on screen.
        presenter.buyExtraView = buyExtraView;
        presenter.view = this;
        buyExtraContainer = container;

        BuyExtraPresenter2 salePagePresenter = getBuyExtraProvider().getSalePagePresenter();
        salePageBuyExtraView = new BuyExtraView2(getContext());
        salePageBuyExtraView.setBuyExtraComponent(salePagePresenter);
        salePagePresenter.view = salePageBuyExtraView;
        // The free-delivery presenter reports through BuyExtraListener instead; its hasData
        // completes amountDiff and adds that strip.
        salePagePresenter.listener = this;

        // On dismissal the cart is reloaded through the host and shown again. The host is checked
        // again because the fragment may have been detached by then, and isAdded drops an answer
        // that arrives after the fragment was removed.
        presenter.listenerRegistry.addListener(new BuyExtraComponent.BuyExtraDismissListener() {
            @Override
            public void onDismiss() {
                if (getBuyExtraProvider() != null) {
                    getBuyExtraProvider().loadCart(new ShoppingCartCallback() {
                        @Override
                        public void onCartLoaded(ShoppingCartV4 shoppingCart) {
                            if (isAdded()) {
                                showCart(shoppingCart);
                            }
                        }
                    });
                }
            }
        });
    }

    private void loadBuyExtra(ShoppingCartData data) {
        BuyExtraPresenter2 salePagePresenter = getBuyExtraProvider().getSalePagePresenter();
        // amountDiff restarts at 0 on each load and becomes minus the normal-temperature goods'
        // total; hasData later adds the threshold. Example: a total of 700 and a threshold of 1000
        // give -700 here and 300 after hasData.
        salePagePresenter.amountDiff = 0;
        if (data != null && data.getSalePageGroupList() != null) {
            for (SalePageGroupList group : data.getSalePageGroupList()) {
                // Only the Normal group counts. Each match replaces the value, so with several
                // Normal groups the last one's total is used.
                if (TemperatureTypeDef.from(group.getTemperatureTypeDef()) == TemperatureTypeDef.Normal) {
                    salePagePresenter.amountDiff = -group.getTotalPayment();
                }
            }
        }
        getBuyExtraProvider().getBuyExtraPresenter().loadBuyExtra();
        salePagePresenter.loadBuyExtraData();
    }

    /** The add-on strip has data to show (a strip joins the screen only with its data). */
    @Override
    public void show() {
        // The parent check lets show run repeatedly without adding the strip twice. Index 0 keeps
        // the add-on strip above the free-delivery strip, whichever reports first.
        if (buyExtraView.getParent() == null) {
            buyExtraContainer.addView(buyExtraView, 0);
        }
    }

    /** The free-delivery strip has data to show. */
    @Override
    public void hasData() {
        // Relies on loadBuyExtra having just set amountDiff to minus the normal goods' total; the
        // line below completes the shortfall.
        BuyExtraPresenter2 salePagePresenter = getBuyExtraProvider().getSalePagePresenter();
        // The missing amount: the strip's threshold less the normal-temperature goods.
        salePagePresenter.amountDiff += salePagePresenter.buyExtraData.getAmountThreshold();
        if (salePageBuyExtraView.getParent() == null) {
            buyExtraContainer.addView(salePageBuyExtraView);
        }
    }

    /**
     * Step 2, checkout and delivery, once every regular-order line has its delivery period.
     */
    private void goToCheckout() {
        ShoppingCartStore store = ShoppingCartStore.getInstance();
        ShoppingCartV4 cart = store.getCartV4();
        // With no cart, no data or no lines, the tap does nothing and shows no message.
        if (cart == null || cart.getShoppingCartData() == null || cart.getSalePageList().isEmpty()) {
            return;
        }
        if (!store.isDeliveryPeriodComplete()) {
            // The store decides which lines still lack a period; the user stays on the cart.
            AppUtils.showShortToast(getContext(), getString(R.string.shoppingcart_regular_order_select_period));
            return;
        }
        // Step 2 goes over the cart under the cart's back-stack name, which the activity's reload
        // pops back to.
        FragmentNavigator navigator = FragmentNavigator.create().useAddStack();
        navigator.fragment = new CheckoutAndDeliveryFragment();
        navigator.backStackName = ShoppingCartFragment.class.getSimpleName();
        navigator.containerId = R.id.shoppingcart_content_frame;
        navigator.init(getActivity());
    }

    /**
     * Looked up by tag on each call rather than kept in a field, so after re-creation the restored
     * manager is the one used. It returns null only if no manager has been added under the tag.
     */
    private ShoppingCartRequestManager getRequestManager() {
        return (ShoppingCartRequestManager) getChildFragmentManager().findFragmentByTag(REQUEST_MANAGER_TAG);
    }

    /**
     * The host activity must implement ShoppingCartBuyExtraProvider, or the cast throws
     * ClassCastException. While the fragment is detached, getActivity returns null, and so does
     * this method.
     */
    private ShoppingCartBuyExtraProvider getBuyExtraProvider() {
        return (ShoppingCartBuyExtraProvider) getActivity();
    }

    /**
     * Rebuilds the list from the cart: the lines of each group under their temperature's title with
     * its free-delivery row, the order's promotions, the unavailable lines, and the totals row.
     */
    void showCart(ShoppingCartV4 cart) {
        // Every row is given items.size() as it is appended, so its index equals its position;
        // rows are only ever appended here.
        List<CartItemBase> items = new ArrayList<>();
        ShoppingCartData data = cart == null ? null : cart.getShoppingCartData();
        boolean noSpace = getArguments() != null && getArguments().getBoolean(ARG_NO_SPACE);
        if (noSpace) {
            messageView.setText(R.string.shoppingcart_no_space);
        } else if (cart != null && cart.getMessage() != null && !"".equals(cart.getMessage())) {
            messageView.setText(cart.getMessage());
        } else if (data == null || cart.getSalePageList().isEmpty()) {
            messageView.setText(R.string.shoppingcart_empty);
        } else {
            messageView.setText("");
        }
        // The view is hidden exactly when the chosen text is empty.
        messageView.setVisibility("".contentEquals(messageView.getText()) ? View.GONE : View.VISIBLE);
        // Without cart data the list is emptied and the method stops early, so no footer row is
        // added and buy-extra loading is skipped.
        if (data == null) {
            adapter.setItems(items);
            return;
        }
        ShoppingCartStore store = ShoppingCartStore.getInstance();
        if (data.getSalePageGroupList() != null) {
            for (SalePageGroupList group : data.getSalePageGroupList()) {
                TemperatureTypeDef temperature = TemperatureTypeDef.from(group.getTemperatureTypeDef());
                // Only refrigerated and frozen groups get a title row; groups of other
                // temperatures are listed without one.
                if (temperature == TemperatureTypeDef.Refrigerator || temperature == TemperatureTypeDef.Freezer) {
                    items.add(new TemperatureItem(temperature, items.size()));
                }
                for (SalePageList line : group.getSalePageList()) {
                    // Each line carries the delivery period the store holds for its SKU id, looked
                    // up again on every rebuild.
                    items.add(new ShippingSalePageItem(line, items.size(),
                            store.findDeliveryPeriod(line.getSaleProductSKUId())));
                }
                // A group still short of free delivery gets its shortfall row right after its own
                // lines.
                ShippingItem shipping = freeShippingItem(data, group, items.size());
                if (shipping != null) {
                    items.add(shipping);
                }
            }
            if (!cart.getSalePageList().isEmpty()) {
                // Promotions are listed once after all groups, not per group, and only when the
                // cart has lines.
                addPromotions(data, items);
            }
        }
        // After the groups come the lines outside them, in this order: sold-out, then
        // unmapped-for-checkout, then under the purchase-extra threshold, each kind with its own
        // row class.
        if (data.getSoldoutSalePageList() != null) {
            for (SalePageList line : data.getSoldoutSalePageList()) {
                items.add(new SalePageListItem(line, items.size()));
            }
        }
        if (data.getUnMappingCheckoutSalePageList() != null) {
            for (SalePageList line : data.getUnMappingCheckoutSalePageList()) {
                items.add(new CartItemWithSalePage(line, "", items.size()));
            }
        }
        if (data.getUnReachPurchaseExtraAmountThresholdSalePageList() != null) {
            for (SalePageList line : data.getUnReachPurchaseExtraAmountThresholdSalePageList()) {
                items.add(new CartItemWithIndex(line, items.size()));
            }
        }
        // The order-level rows (oversea area, e-coupon, points and totals) need at least one line;
        // without lines only the footer follows.
        if (!cart.getSalePageList().isEmpty()) {
            // A shared Runnable, so the points row can rerun recalculate the same way the other
            // actions do.
            Runnable recalculate = new Runnable() {
                @Override
                public void run() {
                    recalculate();
                }
            };
            // The area row appears only for an Oversea shipping group that has both an area list
            // and a selected area; picking an area recalculates the cart.
            if (data.getSelectedCheckoutShippingTypeGroup() != null
                    && ShippingType.fromName(data.getSelectedCheckoutShippingTypeGroup().getShippingProfileTypeDef()) == ShippingType.Oversea
                    && data.getShippingAreaList() != null && data.getSelectedShippingArea() != null) {
                items.add(new ProductPromotionItem(new OverseaPresenter(store, data, new OverseaContract.ShippingAreaListener() {
                    @Override
                    public void onAreaSelected(ShippingArea area) {
                        recalculate();
                    }
                }), items.size()));
            }
            // The one-slot array lets ECouponPresenter.of hand back the chosen coupon as a second
            // result; coupon[0] stays null unless of sets it.
            ECouponCouponDetail[] coupon = new ECouponCouponDetail[1];
            ECouponPresenter eCouponState = ECouponPresenter.of(cart, coupon);
            // A null e-coupon discount is passed on as 0.
            items.add(new ECouponDiscountItem(eCouponState, coupon[0],
                    data.getECouponDiscount() == null ? 0 : data.getECouponDiscount()));
            if (data.getLoyaltyPoint() != null) {
                items.add(new LoyaltyPointItem(new LoyaltyPointPresenter(store, data, recalculate), items.size()));
            }
            items.add(new SummaryItem(data, items.size()));
        }
        // Copied into a final local because the anonymous row below reads it; this row is the
        // list's last.
        final int footerIndex = items.size();
        items.add(new CartItemBase() {
            @Override
            public int getItemType() {
                return CheckSalePageAdapter.TYPE_BUY_EXTRA;
            }

            @Override
            public int getListIndex() {
                return footerIndex;
            }
        });
        adapter.setItems(items);
        // Buy-extra loading restarts after each rebuild; the early return above skips it when
        // there is no data.
        loadBuyExtra(data);
    }

    /**
     * The group's selected delivery type that is free from an amount on, while the group is under
     * it: a row with the amount still missing; else null.
     */
    private static ShippingItem freeShippingItem(ShoppingCartData data, SalePageGroupList group, int listIndex) {
        DisplayShippingTypeList shipping = data.getSelectedCheckoutShippingTypeGroup();
        if (shipping == null || shipping.getDeliveryTypeLists() == null) {
            return null;
        }
        for (DeliveryTypeList type : shipping.getDeliveryTypeLists()) {
            // A type matches only when all of these hold: its temperature string equals
            // String.valueOf of the group's; it isn't marked unselected (null counts as selected);
            // it hasn't reached free delivery (null counts as not reached); its fee is OverPrice;
            // and it has an amount. The first match wins.
            if (String.valueOf(group.getTemperatureTypeDef()).equals(type.getTemperatureTypeDef())
                    && !Boolean.FALSE.equals(type.getIsSelected()) && !Boolean.TRUE.equals(type.getIsReachFreeFee())
                    && FeeTypeDef.from(type.getFeeTypeDef()) == FeeTypeDef.OverPrice && type.getOverPrice() != null) {
                // The row's amount is overPrice less the group total: an overPrice of 1000 and a
                // total of 640 give 360 still missing.
                return new ShippingItem(type, Collections.singletonList(group),
                        type.getOverPrice() - group.getTotalPayment(), listIndex);
            }
        }
        return null;
    }

    /**
     * The promotions the order's lines take part in, each once: those reached under their heading,
     * then those not reached yet; a blank row where the lines take part in none.
     */
    private static void addPromotions(ShoppingCartData data, List<CartItemBase> items) {
        // A LinkedHashMap keyed by promotion id keeps one entry per promotion, in the order the
        // lines first list them, so a promotion shared by several lines shows once.
        Map<Integer, SalePagePromotionList> promotions = new LinkedHashMap<>();
        for (SalePageGroupList group : data.getSalePageGroupList()) {
            for (SalePageList line : group.getSalePageList()) {
                if (line.getPromotionList() != null) {
                    for (SalePagePromotionList promotion : line.getPromotionList()) {
                        // Later copies with the same id are skipped, even if their matched flag
                        // differs from the first copy's.
                        if (!promotions.containsKey(promotion.getId())) {
                            promotions.put(promotion.getId(), promotion);
                        }
                    }
                }
            }
        }
        if (promotions.isEmpty()) {
            // With no promotions there is one placeholder row and no heading.
            items.add(new EmptyPromotionItem(items.size()));
            return;
        }
        // Two passes over the same map, matched promotions first. Each pass adds its heading only
        // before its first promotion, so a pass with no promotions adds no heading.
        for (boolean matched : new boolean[]{true, false}) {
            boolean headed = false;
            for (SalePagePromotionList promotion : promotions.values()) {
                // A null isConditionMatched counts as not matched and falls into the second pass.
                if (Boolean.TRUE.equals(promotion.getIsConditionMatched()) != matched) {
                    continue;
                }
                if (!headed) {
                    // Neither heading row takes a list index, but the rows after it still count it
                    // through items.size().
                    items.add(matched ? new PromotionItem() : new SpacingItem());
                    headed = true;
                }
                PromotionTypeDef type = PromotionTypeDef.from(promotion.getPromotionConditionTypeDef());
                // Promotion-engine promotions get a detail row whatever their type. The rest get
                // an info row when the condition type is known, and a plain type row otherwise.
                if (Boolean.TRUE.equals(promotion.isPromotionEngine())) {
                    items.add(new PromotionDetailItem(promotion, matched, items.size()));
                } else if (type != PromotionTypeDef.Unknown) {
                    items.add(new PromotionInfoItem(promotion, type, matched, items.size()));
                } else {
                    items.add(new PromotionTypeItem(promotion, matched, items.size()));
                }
            }
        }
    }

    /**
     * Has the server recalculate the stored cart, then shows its answer.
     */
    private void recalculate() {
        // The host fetches the recalculated cart. On error the list is rebuilt from the cart the
        // store still holds, so showCart runs again either way.
        getBuyExtraProvider().fetchCart(new ShoppingCartCallback() {
            @Override
            public void onCartLoaded(ShoppingCartV4 shoppingCart) {
                showCart(shoppingCart);
            }
        }, new CartErrorListener() {
            @Override
            public void onError() {
                showCart(ShoppingCartStore.getInstance().getCartV4());
            }
        });
    }

    private void changeQty(SalePageItem item, int qty) {
        // Only grouped lines can change, and only to a quantity from 1 to getQtyLimit();
        // out-of-range steps end here without a message. Example: with a limit of 5 and a quantity
        // of 5, plus asks for 6 and nothing happens.
        if (!(item instanceof ShippingSalePageItem) || qty < 1 || qty > item.getQtyLimit()) {
            return;
        }
        final ShippingSalePageItem line = (ShippingSalePageItem) item;
        final int oldQty = line.getQty();
        // The line takes the new quantity before the request, so the line handed to updateQty
        // carries it; oldQty is kept to undo the change.
        line.setQty(qty);
        getRequestManager().updateQty(new UpdateQtyListener() {
            @Override
            public void onQtyUpdated(ReturnCode returnCode) {
                // Any code other than API0001 counts as a failure: the old quantity comes back and
                // the server's message is shown as a toast.
                if (ApiResultCode.from(returnCode.ReturnCode) != ApiResultCode.API0001) {
                    onQtyUpdateFailed();
                    AppUtils.showShortToast(getContext(), returnCode.Message);
                    return;
                }
                // Only an accepted change reaches the store; the whole cart is then recalculated.
                ShoppingCartStore.getInstance().updateQty(line);
                recalculate();
            }

            @Override
            public void onQtyUpdateFailed() {
                line.setQty(oldQty);
                // Refreshes every row, since the line was changed in place inside the adapter's
                // list.
                adapter.notifyDataSetChanged();
            }
        }, line);
    }

    @Override
    public void onIncreaseQty(SalePageItem item) {
        changeQty(item, item.getQty() + 1);
    }

    @Override
    public void onDecreaseQty(SalePageItem item) {
        // At a quantity of 1 this asks for 0, which changeQty rejects.
        changeQty(item, item.getQty() - 1);
    }

    @Override
    public void onRemoveItem(SalePageItem item) {
        ShoppingCartStore store = ShoppingCartStore.getInstance();
        // Grouped lines go through removeSalePage; any other row kind goes through
        // removeUnavailablePages.
        if (item instanceof ShippingSalePageItem) {
            store.removeSalePage(item);
        } else {
            store.removeUnavailablePages(item);
        }
        recalculate();
    }

    @Override
    public void onItemClick(SalePageItem item) {
        SchemeNavigator.openProductPage(getContext(), item.getSalePageId(), item.getTitle());
    }

    @Override
    public void onPromotionClick(int promotionId, String promotionType) {
        // Only ReachQty promotions open a screen. The type string must equal the enum name
        // exactly; other types do nothing.
        if (PromotionTypeDef.ReachQty.name().equals(promotionType)) {
            SchemeNavigator.openShoppingCartReachQty(getContext(), promotionId);
        }
    }

    @Override
    public void onPromotionClick(int promotionId, String promotionType, boolean isMatched) {
        // isMatched is ignored, so both overloads behave alike.
        onPromotionClick(promotionId, promotionType);
    }

    /** A free-delivery row: the shop's shipping page, in the cart's HTML page. */
    @Override
    public void onShippingClick() {
        getRequestManager().fetchContent(new ContentListener() {
            @Override
            public void onContentLoaded(String content) {
                // isAdded drops content that arrives after the fragment has left its activity,
                // when getContext would be null.
                if (isAdded()) {
                    SchemeNavigator.openShoppingCartWeb(getContext(), content);
                }
            }
        }, SHIPPING_CONTENT_ID);
    }

    @Override
    public void onECouponSelectClick() {
        // The coupon module's screen stores the coupon picked and asks for a recalculation (onResume).
        SchemeNavigator.openCouponOnlineUse(getContext());
    }
}
