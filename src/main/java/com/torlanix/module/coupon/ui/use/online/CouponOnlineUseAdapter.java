/*
 * Shows a flat list of ListItem rows in a RecyclerView. Each item class maps to a view type, and a
 * matching row view is built for it. Clicks on coupon rows go both to the presenter and to
 * selectCoupon. selectCoupon keeps one row checked and places a CouponInformationListItem directly
 * under it, removing the previously inserted one. SelectionState remembers where the checked row
 * and its information row sit so the next selection can undo them. CouponOnlineUseView replaces
 * items and selectionState together whenever new data arrives.
 */
package com.torlanix.module.coupon.ui.use.online;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.countdown.CountdownManager;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.model.ECouponDetail2;
import com.torlanix.module.coupon.ui.use.online.holder.BaseCouponViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.CountdownInformationViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.EmptyViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.NoCouponViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.SeparatorViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.UnusableCouponViewHolder;
import com.torlanix.module.coupon.ui.use.online.holder.UsableCouponViewHolder;
import com.torlanix.module.coupon.ui.use.online.item.CountdownInformationView;
import com.torlanix.module.coupon.ui.use.online.itemview.NoCouponItemView;
import com.torlanix.module.coupon.ui.use.online.item.UnusableCouponItemView;
import com.torlanix.module.coupon.ui.use.online.item.UsableCouponItemView;
import com.torlanix.module.coupon.ui.use.online.listitem.CouponInformationListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.CouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.EmptyListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.ListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.NoCouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.UnusableCouponListItem;
import com.torlanix.module.coupon.ui.use.online.listitem.UsableCouponListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for coupon-online-use recycler view.
 */
public final class CouponOnlineUseAdapter extends RecyclerView.Adapter {

    private final Context context;
    final CouponOnlineUseContract.Presenter presenter;
    /**
     * Replaced as a whole by CouponOnlineUseView.showItems and changed in place by selectCoupon
     * when information rows are added and removed.
     */
    List<ListItem> items = new ArrayList<>();
    SelectionState selectionState;
    private CountdownManager countdownManager;

    private final LayoutInflater inflater;

    public CouponOnlineUseAdapter(Context context,
            CouponOnlineUseContract.Presenter presenter,
            CountdownManager countdownManager) {
        this.context = context;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(context);
        this.countdownManager = countdownManager;
        // A fresh state means nothing is selected and no information row is present.
        this.selectionState = new SelectionState();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Separator and empty rows are inflated against the parent for layout params without being
        // attached. The other rows are views built in code. An unknown type returns null, but
        // getItemViewType only yields the six constants.
        switch (viewType) {
            case TYPE_USABLE_COUPON:
                UsableCouponItemView usableView = new UsableCouponItemView(context);
                usableView.setOnOnlineCouponItemClickListener(itemListener);
                return new UsableCouponViewHolder(usableView);
            case TYPE_UNUSABLE_COUPON:
                UnusableCouponItemView unusableView = new UnusableCouponItemView(context);
                unusableView.setOnOnlineCouponItemClickListener(itemListener);
                return new UnusableCouponViewHolder(unusableView);
            case TYPE_SEPARATOR:
                View separatorView = inflater.inflate(R.layout.coupon_online_use_item_separator, parent, false);
                return new SeparatorViewHolder(separatorView);
            case TYPE_COUPON_INFORMATION:
                CountdownInformationView countdownView = new CountdownInformationView(context);
                // Every countdown row shares the CountdownManager that CouponOnlineUseView
                // creates.
                countdownView.setCountdownManager(countdownManager);
                return new CountdownInformationViewHolder(countdownView);
            case TYPE_NO_COUPON:
                NoCouponItemView noCouponView = new NoCouponItemView(context);
                noCouponView.setOnOnlineCouponItemClickListener(itemListener);
                return new NoCouponViewHolder(noCouponView);
            case TYPE_EMPTY:
                View emptyView = inflater.inflate(R.layout.coupon_online_use_item_empty, parent, false);
                return new EmptyViewHolder(emptyView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder created above is treated as a BaseCouponViewHolder, which binds the item
        // together with its position.
        ListItem item = items.get(position);
        ((BaseCouponViewHolder) holder).bind(item, position);
    }

    /**
     * Store the position-related states of recycler view.
     */
    final class SelectionState {
        /**
         * -1 in either position field means no such row.
         */
        int selectedPosition = -1; // position of selected item
        int removedPosition = -1; // position of removed item
        /**
         * True while an information row inserted by the last selection is still in the list and
         * must be removed on the next selection.
         */
        boolean hasRemoval = false;
        ListItem selectedItem = null;
    }

    /**
     * Shared by usable, unusable and no-coupon rows. A tap updates the presenter's selection
     * before the list is changed.
     */
    private OnlineCouponItemClickListener itemListener =
            new OnlineCouponItemClickListener() {
                @Override
                public void onCouponClick(ECouponDetail2 coupon, int position) {
                    presenter.setSelectedCoupon(coupon);
                    CouponOnlineUseAdapter.this.selectCoupon(coupon, position);
                }

                @Override
                public void onCouponDetailClick(ECouponDetail2 coupon) {
                    presenter.openDetail(coupon);
                }
            };

    @VisibleForTesting
    void selectCouponItem(CouponListItem selectedListItem, int position) {
        presenter.setSelectedCoupon(selectedListItem.coupon);

        selectCoupon(selectedListItem.coupon, position);
    }

    @VisibleForTesting
    void selectCoupon(ECouponDetail2 coupon, int position) {
        new SelectionHelper();
        SelectionState state = selectionState;
        List<ListItem> list = items;

        // Tapping the position already recorded as selected changes nothing.
        if (state.selectedPosition != position) {
            // un-check original selected item
            if (state.selectedItem != null) {
                ListItem selectedItem =
                        state.selectedItem;
                if (selectedItem instanceof CouponListItem) {
                    ((CouponListItem) selectedItem).selected = false;
                    // The old row is unchecked at its recorded position, before any removal shifts
                    // the positions.
                    notifyItemChanged(state.selectedPosition);
                }
            }

            int nextPos = position;

            ListItem selectedListItem =
                    list.get(position);
            if (selectedListItem instanceof CouponListItem) {
                ((CouponListItem) selectedListItem).selected = true;
                notifyItemChanged(position);
            }

            CouponInformationListItem info;
            int infoPosition;

            // remove the item if there is one
            if (state.hasRemoval) {
                list.remove(state.removedPosition);
                notifyItemRemoved(state.removedPosition);
                notifyItemRangeChanged(state.selectedPosition, getItemCount());
            }

            if (state.hasRemoval) {
                // After the removal, the tapped row is found again as the first coupon row whose
                // selected flag matches its own. In the example A is already unchecked, so C is
                // found at 3 and nextPos becomes 3.
                for (int i = 0; i < list.size(); ++i) {
                    ListItem listItem = list.get(i);
                    if (listItem instanceof CouponListItem
                            && selectedListItem instanceof CouponListItem
                            && ((CouponListItem) listItem).selected == ((CouponListItem) selectedListItem).selected) {
                        nextPos = i;
                        break;
                    }
                }
            }

            // The information row goes right below the selected row. In the example it is inserted
            // at 4, and the state becomes (selected 3, removed 4).
            if (coupon != null) {
                // create an information item
                info = new CouponInformationListItem(coupon);
                infoPosition = nextPos + 1;

                // add and notify information item
                list.add(infoPosition, info);
                notifyItemInserted(infoPosition);
                notifyItemRangeChanged(nextPos, getItemCount());
            } else {
                // A null coupon, as on the no-coupon row, gets no information row, so nothing
                // needs removing next time.
                info = null;
                infoPosition = nextPos;
            }

            if (info != null) {
                state.selectedItem = selectedListItem;
                state.selectedPosition = nextPos;
                state.removedPosition = infoPosition;
                state.hasRemoval = true;
            } else {
                state.selectedItem = selectedListItem;
                state.selectedPosition = nextPos;
                state.removedPosition = -1;
                state.hasRemoval = false;
            }
        }
    }

    /**
     * ItemSpacingDecoration also reads these values to choose row spacing.
     */
    static final int TYPE_SEPARATOR = 0;
    static final int TYPE_USABLE_COUPON = 1;
    static final int TYPE_UNUSABLE_COUPON = 2;
    static final int TYPE_COUPON_INFORMATION = 3;
    static final int TYPE_NO_COUPON = 4;
    static final int TYPE_EMPTY = 5;

    @Override
    public int getItemViewType(int position) {
        ListItem item = items.get(position);

        if (item instanceof UsableCouponListItem) {
            return TYPE_USABLE_COUPON;
        } else if (item instanceof UnusableCouponListItem) {
            return TYPE_UNUSABLE_COUPON;
        } else if (item instanceof NoCouponListItem) {
            return TYPE_NO_COUPON;
        } else if (item instanceof CouponInformationListItem) {
            return TYPE_COUPON_INFORMATION;
        } else if (item instanceof EmptyListItem) {
            return TYPE_EMPTY;
        } else { // SeparatorItem
            return TYPE_SEPARATOR;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
