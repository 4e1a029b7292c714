/*
 * Keeps a promotion's basket in BasketManager.basketData and shows it as a list, with an item
 * count, a price total and a cart button. Changes come from addItem, from the server basket
 * fetched in init and from the rows' quantity buttons. After each change the adapter gets a fresh
 * copy of the lines, and the count, total and empty state are recomputed. The cart button sends
 * every line through BasketSalePageFunction and BasketResponseHandler, then goes to the cart or
 * shows the failures. The CRM setters must be called before init, as init reads their fields only
 * once.
 */
package com.torlanix.module.promotion.ui.basket.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppSettings;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.promotion.basket.Basket;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.basket.BasketActionListener;
import com.torlanix.module.promotion.ui.basket.BasketAdapter;
import com.torlanix.module.promotion.ui.basket.BasketCallback;
import com.torlanix.module.promotion.ui.basket.BasketFetcher;
import com.torlanix.module.promotion.ui.basket.BasketItemDecoration;
import com.torlanix.module.promotion.ui.basket.BasketResponseHandler;
import com.torlanix.module.promotion.ui.basket.BasketSalePageFunction;
import com.torlanix.module.promotion.ui.v2.item.SalePageItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;

/**
 * The promotion detail's basket panel: the sale pages picked on the screen with their SKU,
 * quantity and price, the count and total, and a button that puts them all into the shopping cart.
 */
public class BasketLayout extends RelativeLayout {
    /**
     * Its items list is a copy of basketData's lines and is replaced whole on each refresh; the
     * line objects themselves are shared.
     */
    public BasketAdapter adapter;
    public BasketManager basketManager = new BasketManager();
    /**
     * Serves both the basket fetch in init and, through BasketSalePageFunction, the add-to-cart
     * calls.
     */
    private final BasketFetcher fetcher;

    private Activity activity;
    private boolean isShoppingCart;
    private boolean isCrmMemberPromotion;
    private String crmMemberLevel;
    private OnBasketItemClickListener listener;

    private final View switchLayout;
    private final View calculateLayout;
    private final RecyclerView recyclerView;
    private final TextView totalText;
    private final TextView conditionTitle;
    private final TextView tagText;
    private final TextView emptyText;
    private final TextView goToShoppingCartBtn;

    public BasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.promotion_engine_basket_layout, this, true);
        switchLayout = findViewById(R.id.basket_switch_layout);
        calculateLayout = findViewById(R.id.basket_calculate_layout);
        recyclerView = findViewById(R.id.basket_item_recycler_view);
        totalText = findViewById(R.id.basket_promotion_total);
        conditionTitle = findViewById(R.id.basket_promotion_condition_title);
        tagText = findViewById(R.id.basket_promotion_tag);
        emptyText = findViewById(R.id.empty_text);
        goToShoppingCartBtn = findViewById(R.id.basket_go_to_shopping_cart_btn);
        findViewById(R.id.basket_promotion_login).setVisibility(GONE);

        fetcher = new BasketFetcher(context);
        adapter = new BasketAdapter();
        adapter.listener = new BasketItemListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new BasketItemDecoration());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Joins the basket to its screen: the promotion and shop it is for, and whether the screen was
     * opened from the shopping cart (then going to the cart returns there).
     */
    public void init(Activity activity, int promotionId, int shopId, boolean isShoppingCart) {
        this.activity = activity;
        this.isShoppingCart = isShoppingCart;
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEvent("basketSwitch");
                toggleList();
            }
        });
        calculateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEvent("basketCalculateLayout");
                toggleList();
            }
        });
        goToShoppingCartBtn.setText(R.string.promote_basket_go_to_shopping_cart);
        goToShoppingCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToShoppingCart();
            }
        });
        // The CRM fields are read only here, so setIsCrmMemberPromotion and setCrmMemberLevel
        // change the tag only when called before init.
        if (isCrmMemberPromotion) {
            tagText.setText(crmMemberLevel);
            tagText.setVisibility(VISIBLE);
        } else {
            tagText.setVisibility(GONE);
        }
        // The local lines show at once, before the server basket arrives; the same five refresh
        // steps follow every change.
        adapter.items = getBasketItemList();
        adapter.notifyDataSetChanged();
        updateItemCount();
        updatePriceInfo();
        updateLayoutState();
        // The member's basket for this promotion as the server keeps it: its lines join those picked here.
        fetcher.fetchBasket(new BasketCallback() {
            @Override
            public void onBasketFetched(Basket basket) {
                for (BasicBasketSalePageList fetched : basket.getSalePageList()) {
                    // A fetched line is added only when no line has both its sale page and SKU,
                    // and a match keeps the local quantity. Example: local (10, 5) with qty 2,
                    // fetched (10, 5) with qty 3 and (11, 7) with qty 1, leave qty 2 and append
                    // (11, 7) at the end.
                    if (findLine(fetched.getSalePageId(), fetched.getSaleProductSKUId()) == null) {
                        basketManager.basketData.getSalePageList().add(fetched);
                    }
                }
                adapter.items = getBasketItemList();
                adapter.notifyDataSetChanged();
                updateItemCount();
                updatePriceInfo();
                updateLayoutState();
            }
        }, new AppSettings().getToken(), promotionId);
    }

    public void setIsCrmMemberPromotion(boolean isCrmMemberPromotion) {
        this.isCrmMemberPromotion = isCrmMemberPromotion;
    }

    public void setCrmMemberLevel(String crmMemberLevel) {
        this.crmMemberLevel = crmMemberLevel;
    }

    public void setOnBasketItemClickListener(OnBasketItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Puts a sale page's SKU into the basket; the same SKU again adds to its quantity.
     */
    public void addItem(SalePageItem item, int promotionId, int skuId, int qty, String skuProperty, double price) {
        List<BasicBasketSalePageList> salePageList = basketManager.basketData.getSalePageList();
        // A line is matched on sale page and SKU together. Example: SKU 5 of sale page 10 at qty
        // 2, added again with qty 3, becomes qty 5 and keeps its first price; the price and
        // skuProperty given now are used only for a new line.
        BasicBasketSalePageList line = findLine(item.salePage.getSalePageId(), skuId);
        if (line != null) {
            line.setQty(line.getQty() + qty);
        } else {
            // New lines go to index 0, so the latest pick shows on top, while fetched lines are
            // appended at the end.
            salePageList.add(0, new BasicBasketSalePageList(item.salePage.getSalePageId(), skuId, qty, price,
                    item.salePage.getTitle(), item.salePage.getSalePageImageUrl(), skuProperty));
        }
        adapter.items = getBasketItemList();
        adapter.notifyDataSetChanged();
        updateItemCount();
        updatePriceInfo();
        updateLayoutState();
    }

    /**
     * A linear scan that returns the first line with both ids equal, or null when none matches.
     */
    private BasicBasketSalePageList findLine(long salePageId, long skuId) {
        for (BasicBasketSalePageList basketItem : basketManager.basketData.getSalePageList()) {
            if (basketItem.getSalePageId() == salePageId && basketItem.getSaleProductSKUId() == skuId) {
                return basketItem;
            }
        }
        return null;
    }

    public List<BasicBasketSalePageList> getBasketItemList() {
        // A shallow copy: the list can be replaced without touching basketData, but its items are
        // the same objects.
        return new ArrayList<>(basketManager.basketData.getSalePageList());
    }

    /**
     * The sale pages in the basket; several SKUs of one sale page give one entry.
     */
    public Set<Long> getBasketMap() {
        // Example: SKUs 5 and 6 of sale page 10 and SKU 7 of sale page 11 give the set {10, 11}.
        Set<Long> salePageIds = new HashSet<>();
        for (BasicBasketSalePageList item : basketManager.basketData.getSalePageList()) {
            salePageIds.add((long) item.getSalePageId());
        }
        return salePageIds;
    }

    public void updateItemCount() {
        // Counts units, not lines: lines of qty 2 and 3 show a count of 5.
        int count = 0;
        for (BasicBasketSalePageList item : basketManager.basketData.getSalePageList()) {
            count += item.getQty();
        }
        conditionTitle.setText(getContext().getString(R.string.promote_basket_item_count, count));
    }

    public void updatePriceInfo() {
        // Sums price times quantity as a double: 2 × 99.5 plus 1 × 30 gives 229, which
        // PriceFormatHelper turns into the shown text.
        double total = 0;
        for (BasicBasketSalePageList item : basketManager.basketData.getSalePageList()) {
            total += item.getPrice() * item.getQty();
        }
        totalText.setText(PriceFormatHelper.format(total));
    }

    /**
     * An empty basket shows its empty text in place of the list, and can't go to the cart.
     */
    public void updateLayoutState() {
        boolean isEmpty = basketManager.basketData.getSalePageList().isEmpty();
        emptyText.setText(R.string.promote_basket_empty);
        emptyText.setVisibility(isEmpty ? VISIBLE : GONE);
        // The list and the empty text always end up opposite in visibility here, whatever
        // toggleList did before.
        recyclerView.setVisibility(isEmpty ? GONE : VISIBLE);
        goToShoppingCartBtn.setEnabled(!isEmpty);
    }

    private void toggleList() {
        // Does nothing on an empty basket, so a toggle can't show an empty list over the empty
        // text.
        if (!basketManager.basketData.getSalePageList().isEmpty()) {
            recyclerView.setVisibility(recyclerView.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    private void onClickEvent(String key) {
        if (listener != null) {
            listener.onClickEvent(key);
        }
    }

    /**
     * Adds every basket line to the shopping cart, one call each; once all have answered, shows
     * what failed, or goes to the cart.
     */
    private void goToShoppingCart() {
        // Works on a copy taken now, so lines added while the calls run aren't sent.
        List<BasicBasketSalePageList> items = getBasketItemList();
        if (items.isEmpty()) {
            return;
        }
        onClickEvent("basketGoToShoppingCart");
        if (listener != null) {
            listener.onShowProgress();
        }
        BasketActionListener actionListener = new BasketActionListener() {
            @Override
            public void onMessage(String message) {
                if (listener != null) {
                    listener.onHideProgress();
                }
                // Called on both outcomes, after the progress is hidden.
                ActivityCounter.fetchCount(null);
                // An empty message means no call failed; otherwise the message goes to the
                // listener, and with no listener nothing is shown.
                if (message.isEmpty()) {
                    navigateToShoppingCart();
                } else if (listener != null) {
                    listener.onShowMessage(message);
                }
            }

            @Override
            public void onCode(long code) {
            }
        };
        // flatMap merges the streams that BasketSalePageFunction builds for each line, so answers
        // may arrive out of line order; BUFFER keeps every item for BasketResponseHandler, which
        // gets the same actionListener.
        Observable.fromIterable(items)
                .flatMap(new BasketSalePageFunction(fetcher, actionListener))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new BasketResponseHandler(getContext(), actionListener));
    }

    private void navigateToShoppingCart() {
        // Opened from the cart, the cart reloads and this screen closes to return there.
        if (isShoppingCart && activity != null) {
            ShoppingCartStore.getInstance().setDataSource(ShoppingCartStore.DataSource.GetShoppingCart);
            activity.finish();
        } else {
            SchemeNavigator.openShoppingCart(getContext());
        }
    }

    /**
     * The basket's lines.
     */
    public static final class BasketManager {
        /**
         * Public so the screen can read or swap basketData; every method here reads the list
         * through it each time and keeps no reference of its own.
         */
        public Basket basketData = new Basket();
    }

    /**
     * The rows' buttons: the quantity changes here, a delete goes to the screen's listener, which
     * takes the line out.
     */
    private final class BasketItemListener implements ItemListener {
        @Override
        public void onQtyChanged(BasicBasketSalePageList item, int change) {
            // Quantity never goes under 1 here: at qty 1 a change of -1 is ignored. There is no
            // upper bound.
            if (item.getQty() + change < 1) {
                return;
            }
            item.setQty(item.getQty() + change);
            // notifyDataSetChanged is enough without a new copy, since the adapter's list holds
            // this same object; the number of lines is unchanged, so updateLayoutState is not
            // needed.
            adapter.notifyDataSetChanged();
            updateItemCount();
            updatePriceInfo();
            if (listener != null) {
                listener.onSalePageChanged(item.getSalePageId());
            }
        }

        @Override
        public void onDeleteClick(BasicBasketSalePageList item, int position) {
            // This leaves basketData, the adapter and the totals as they are; only the sale page,
            // SKU and row position are reported.
            if (listener != null) {
                listener.onItemRemoved(item.getSalePageId(), item.getSaleProductSKUId(), position);
            }
        }
    }

    public interface ItemListener {
        void onQtyChanged(BasicBasketSalePageList item, int change);

        void onDeleteClick(BasicBasketSalePageList item, int position);
    }

    /**
     * Every call to it is null-checked, so the basket works without one but then reports no
     * events, progress or messages.
     */
    public interface OnBasketItemClickListener {
        void onItemRemoved(long salePageId, long saleProductSkuId, int itemPosition);

        void onShowMessage(String message);

        void onClickEvent(String key);

        void onShowProgress();

        void onHideProgress();

        void onSalePageChanged(long salePageId);
    }
}
