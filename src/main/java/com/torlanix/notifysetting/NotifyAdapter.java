/*
 * Turns a list of setting rows into RecyclerView rows for a notification settings screen. Each
 * row's view type comes from its SettingItem. onCreateViewHolder maps that integer to a layout and
 * a holder class, and onBindViewHolder hands the item at the same position to the holder's bind.
 * Holders that take the ItemActionListener receive the listener field as it stands when the holder
 * is created, so it must be assigned before the first holders are made. The items list and the
 * listener are package-visible and are filled by other code in the package.
 */
package com.torlanix.notifysetting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.AppResources;
import com.torlanix.notifysettings.items.SettingItem;
import com.torlanix.notifysetting.viewholder.CheckboxRefViewHolder;
import com.torlanix.notifysetting.viewholder.CheckboxViewHolder;
import com.torlanix.notifysetting.viewholder.DividerViewHolder;
import com.torlanix.notifysetting.viewholder.SectionViewHolder;
import com.torlanix.notifysetting.viewholder.SingleLineViewHolder;
import com.torlanix.notifysetting.viewholder.SwitchViewHolder;
import com.torlanix.notifysetting.viewholder.TwoLineViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Every override reads items by position, so the list must not change without notifying the
 * adapter.
 */
public final class NotifyAdapter extends NotifyAdapterBase {

    /**
     * Callbacks a holder can raise when a row is clicked, one per setting or action on the screen;
     * the adapter calls none of them itself and only passes the implementation to holders.
     */
    public interface ItemActionListener {
        void onServiceReplyClick();

        void onPromotionClick();

        void onPriceDropClick();

        void onTradesOrderClick();

        void onEcouponClick();

        void onEmailPromotionClick();

        void onEmailPriceDropClick();

        void onEmailTradesOrderClick();

        void onSmsPromoteClick();

        void onRefereeClick();

        void onServiceAnnouncementClick();

        void onClearCacheClick();

        void onOpenSourceClick();

        void onPrivacyClick();

        void onVersionClick();

        void onRatingClick();
    }

    /**
     * Rows in display order: RecyclerView position n is index n here, and an empty list gives zero
     * rows.
     */
    List<SettingItem> items = new ArrayList<>();

    /**
     * Handed to holders when they are created; a null value reaches those holders unchanged.
     */
    ItemActionListener listener;

    /**
     * The holder class was chosen from this same item's view type, so bind relies on that mapping
     * to receive an item of the kind it expects.
     */
    @Override
    public final void onBindViewHolder(NotifyAdapterBase.ItemViewHolder holder, int position) {
        SettingItem item = items.get(position);
        //noinspection unchecked
        holder.bind(item);
    }

    /**
     * The item chooses its own view type; onCreateViewHolder needs a case for every value the
     * items return, or the row falls to the divider default.
     */
    @Override
    public final int getItemViewType(int position) {
        SettingItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. Several types
     * share one layout and differ only in holder class: types 1 to 5 put the checkbox preference
     * layout in a CheckboxViewHolder, while 7 to 9 put the same layout in a SwitchViewHolder.
     */
    @Override
    public final NotifyAdapterBase.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;

        switch (viewType) {

            // Types 0, 6 and 11 all build the same section header row.
            case 0:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_section, parent, false);
                return new SectionViewHolder<>(view);
            case 1:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxViewHolder<>(view, listener);
            case 2:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxViewHolder<>(view, listener);
            case 3:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxViewHolder<>(view, listener);
            case 4:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxViewHolder<>(view, listener);
            case 5:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxViewHolder<>(view, listener);

            case 6:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_section, parent, false);
                return new SectionViewHolder<>(view);
            // Same checkbox layout as types 1 to 5, but bound by a switch holder.
            case 7:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new SwitchViewHolder<>(view, listener);
            case 8:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new SwitchViewHolder<>(view, listener);
            case 9:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new SwitchViewHolder<>(view, listener);
            // Type 10 asks for a divider explicitly, giving the same result as the default branch.
            case 10:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_divider, parent, false);
                return new DividerViewHolder(view);

            case 11:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_section, parent, false);
                return new SectionViewHolder<>(view);

            // Types 12 to 15 use the two-line function layout.
            case 12:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_two_line, parent, false);
                return new TwoLineViewHolder<>(view, listener);
            case 13:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_two_line, parent, false);
                return new TwoLineViewHolder<>(view, listener);
            // Type 14 is the only two-line row built with null in place of the listener.
            case 14:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_two_line, parent, false);
                return new TwoLineViewHolder<>(view, null);
            case 15:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_two_line, parent, false);
                return new TwoLineViewHolder<>(view, listener);

            // Types 16 to 19 use the single-line function layout.
            case 16:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_single_line, parent, false);
                return new SingleLineViewHolder<>(view, listener);
            case 17:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_single_line, parent, false);
                return new SingleLineViewHolder<>(view, listener);
            case 18:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_single_line, parent, false);
                return new SingleLineViewHolder<>(view, listener);
            case 19:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_function_single_line, parent, false);
                return new SingleLineViewHolder<>(view, listener);

            // Type 20 reuses the checkbox layout with the CheckboxRefViewHolder.
            case 20:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_checkbox_preference, parent, false);
                return new CheckboxRefViewHolder<>(view, listener);

            // Any other view type, such as 21 or a negative value, still gets a divider row
            // instead of throwing.
            default:
                view = inflater.inflate(AppResources.LayoutResources.setting_item_divider, parent, false);
                return new DividerViewHolder(view);
        }
    }
}
