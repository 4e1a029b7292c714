/*
 * Shows the cart as one flat RecyclerView list of CartItemBase rows, where every item names its
 * own row kind through getItemType. getItemViewType hands that number to RecyclerView,
 * onCreateViewHolder turns it into a holder with its layout, and onBindViewHolder passes the item
 * at that position to the holder's bind. setItems replaces the whole list and redraws every row,
 * so callers rebuild the full list for each change. One row kind, TYPE_BUY_EXTRA, wraps the single
 * view held in buyExtraFooter instead of inflating a new one.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageClickListener;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.EcouponViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.EmptyPromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.LoyaltyPointViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PlaceholderViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionCardViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionDetailViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionInfoViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionNonMatchViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionTypeViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.PromotionViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageItemTypeBViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageItemTypeCViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SalePageItemViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ShippingSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.ShippingViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.SummaryViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.FreezerViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.viewholder.RefrigeratorViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart list ("check sale page"): one row per cart item, its kind picked by the item type.
 */
public final class CheckSalePageAdapter extends RecyclerView.Adapter<BaseSalePageViewHolder> {

    /** A line that can be checked out ({@link ShippingSalePageItem}). */
    public static final int TYPE_SALE_PAGE = 10003;
    /** A sold-out line (SalePageListItem). */
    public static final int TYPE_SOLD_OUT = 10004;
    /** A line no shipping type of the order takes (CartItemWithSalePage). */
    public static final int TYPE_UNMAPPED = 10007;
    /**
     * Title rows for refrigerated and frozen lines; both come from TemperatureItem and share one
     * layout.
     */
    public static final int TYPE_REFRIGERATOR = 10008;
    public static final int TYPE_FREEZER = 10009;
    /**
     * The totals row built from SummaryItem.
     */
    public static final int TYPE_SUMMARY = 10010;
    /** The order's e-coupon (ECouponDiscountItem). */
    public static final int TYPE_ECOUPON = 10011;
    /** The heading of the promotions the order reaches (PromotionItem). */
    public static final int TYPE_PROMOTION_MATCH = 10012;
    /** The heading of the promotions the order doesn't reach yet (SpacingItem). */
    public static final int TYPE_PROMOTION_NON_MATCH = 10013;
    /** The oversea shipping area ({@link ProductPromotionItem}). */
    public static final int TYPE_OVERSEA = 10036;
    /**
     * The loyalty-point row built from LoyaltyPointItem.
     */
    public static final int TYPE_LOYALTY_POINT = 10037;
    /** A purchase-extra line whose threshold is not reached (CartItemWithIndex). */
    public static final int TYPE_UNDER_THRESHOLD = 10020;
    /** The buy-extra strips at the end of the list ({@link #buyExtraFooter}). */
    public static final int TYPE_BUY_EXTRA = 10030;
    /** Rows of the promotion and shipping kinds (their holders in viewholder/). */
    public static final int TYPE_SHIPPING = 10031;
    /**
     * Rows from PromotionTypeItem, PromotionInfoItem and PromotionDetailItem; the three share one
     * layout and differ only in their holder.
     */
    public static final int TYPE_PROMOTION_TYPE = 10032;
    public static final int TYPE_PROMOTION_INFO = 10033;
    public static final int TYPE_PROMOTION_DETAIL = 10034;
    /**
     * The blank promotion row from EmptyPromotionItem, drawn with the promotion title layout.
     */
    public static final int TYPE_EMPTY_PROMOTION = 10035;

    /** The view holding the buy-extra strips, shown as the list's last row. */
    public ViewGroup buyExtraFooter;

    /**
     * Passed to every holder whose constructor takes a click listener; the other holders never see
     * it.
     */
    private final SalePageClickListener listener;
    /**
     * Owned by the adapter; setItems copies into it, so later changes to the caller's list don't
     * reach the rows.
     */
    private final List<CartItemBase> items = new ArrayList<>();

    public CheckSalePageAdapter(SalePageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears before adding, so newItems must not be the list returned by getItems, or the cart
     * ends up empty; notifyDataSetChanged then rebinds every row.
     */
    public void setItems(List<CartItemBase> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list rather than a copy; changing it skips any notify call, so the
     * rows stay stale until the next notify.
     */
    public List<CartItemBase> getItems() {
        return items;
    }

    /**
     * The type constant comes straight from the item; for example a TemperatureItem for Freezer
     * gives 10009, which picks FreezerViewHolder below.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    /**
     * Chooses holder and layout per type; the four cart-line types all inflate
     * shoppingcart_salepage_row and differ only in the holder that binds it.
     */
    @NonNull
    @Override
    public BaseSalePageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SALE_PAGE:
                return new ShippingSalePageViewHolder(inflate(inflater, R.layout.shoppingcart_salepage_row, parent), listener);
            case TYPE_SOLD_OUT:
                return new SalePageItemViewHolder(inflate(inflater, R.layout.shoppingcart_salepage_row, parent), listener);
            case TYPE_UNMAPPED:
                return new SalePageItemTypeBViewHolder(inflate(inflater, R.layout.shoppingcart_salepage_row, parent), listener);
            case TYPE_UNDER_THRESHOLD:
                return new SalePageItemTypeCViewHolder(inflate(inflater, R.layout.shoppingcart_salepage_row, parent), listener);
            case TYPE_REFRIGERATOR:
                return new RefrigeratorViewHolder(inflate(inflater, R.layout.shoppingcart_temperature_row, parent));
            case TYPE_FREEZER:
                return new FreezerViewHolder(inflate(inflater, R.layout.shoppingcart_temperature_row, parent));
            case TYPE_ECOUPON:
                return new EcouponViewHolder(inflate(inflater, R.layout.shoppingcart_ecoupon_row, parent), listener);
            case TYPE_OVERSEA:
                return new PromotionCardViewHolder(inflate(inflater, R.layout.shoppingcart_oversea_row, parent));
            case TYPE_LOYALTY_POINT:
                return new LoyaltyPointViewHolder(inflate(inflater, R.layout.shoppingcart_loyalty_point_row, parent));
            // The footer is one view shared by every holder of this type, so it is detached from
            // any earlier parent first; Android refuses to add a view that already has a parent.
            // buyExtraFooter must be set before a TYPE_BUY_EXTRA item reaches the list, or this
            // line throws.
            case TYPE_BUY_EXTRA:
                if (buyExtraFooter.getParent() != null) {
                    ((ViewGroup) buyExtraFooter.getParent()).removeView(buyExtraFooter);
                }
                return new PlaceholderViewHolder(buyExtraFooter);
            case TYPE_SUMMARY:
                return new SummaryViewHolder(inflate(inflater, R.layout.shoppingcart_summary_row, parent));
            case TYPE_SHIPPING:
                return new ShippingViewHolder(inflate(inflater, R.layout.shoppingcart_free_shipping_row, parent), listener);
            case TYPE_PROMOTION_MATCH:
                return new PromotionViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_title_row, parent));
            case TYPE_PROMOTION_NON_MATCH:
                return new PromotionNonMatchViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_title_row, parent));
            case TYPE_PROMOTION_TYPE:
                return new PromotionTypeViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_row, parent), listener);
            case TYPE_PROMOTION_INFO:
                return new PromotionInfoViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_row, parent), listener);
            case TYPE_PROMOTION_DETAIL:
                return new PromotionDetailViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_row, parent), listener);
            case TYPE_EMPTY_PROMOTION:
                return new EmptyPromotionViewHolder(inflate(inflater, R.layout.shoppingcart_promotion_title_row, parent));
            // Any type without a case, such as a constant added above but not here, gets a blank
            // View instead of an exception.
            default:
                return new PlaceholderViewHolder(new View(parent.getContext()));
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself; parent is still passed so
     * the layout's root params resolve against it.
     */
    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }

    /**
     * The holder is used raw, so the item's class must match what its holder's bind expects; a
     * mismatch between getItemType and the item's class only shows up as a failure at bind time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull BaseSalePageViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
