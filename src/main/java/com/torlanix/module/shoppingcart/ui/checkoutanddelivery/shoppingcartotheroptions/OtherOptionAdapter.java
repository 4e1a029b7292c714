/*
 * Lists delivery options grouped by temperature. Each OtherOptionItem's typeKey picks a view type:
 * temperature names for selectable rows, the *_HEAD keys for group headers, SPACE for a gap, and
 * anything else for an empty placeholder. onCreateViewHolder builds the matching holder, and
 * onBindViewHolder hands the item to that holder's bind. Selection clicks go from
 * OtherOptionItemViewHolder to the listener held here.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;

import java.util.ArrayList;
import java.util.List;

public final class OtherOptionAdapter extends RecyclerView.Adapter {

    /**
     * The list passed to the constructor is stored itself, not a copy, so changes to it change
     * what getItemCount and binding see.
     */
    List<OtherOptionItem> items;

    /**
     * Passed to every option row holder; when true, rows show fee wording without the temperature
     * word.
     */
    private final boolean useShortDescription;

    /**
     * The constructor does not set this; it is read when each option row holder is created, so it
     * must be assigned before rows are built.
     */
    OnOptionSelectedListener listener;

    /**
     * Codes 0 to 2 are option rows, 3 to 5 are headers, 7 is the space and 6 is any unknown key;
     * for example, "FREEZER_HEAD" returns 4, which onCreateViewHolder inflates as the freezer
     * header layout.
     */
    @Override
    public int getItemViewType(int position) {
        String typeKey = items.get(position).typeKey;

        if (typeKey.equals(TemperatureTypeDef.Normal.name())) {
            return 0;
        } else if (typeKey.equals(TemperatureTypeDef.Freezer.name())) {
            return 1;
        } else if (typeKey.equals(TemperatureTypeDef.Refrigerator.name())) {
            return 2;
        } else if (typeKey.equals("NORMAL_HEAD")) {
            return 3;
        } else if (typeKey.equals("FREEZER_HEAD")) {
            return 4;
        } else if (typeKey.equals("REFRIGERATOR_HEAD")) {
            return 5;
        } else if (typeKey.equals("SPACE")) {
            return 7;
        } else {
            return 6;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Headers are inflated against the parent without attaching, so the layout's own params
        // are kept.
        if (viewType == 3) {
            View itemView = inflater
                    .inflate(R.layout.shoppingcart_delivery_other_option_normal_head_item,
                            parent,
                            false);

            return new HeaderViewHolder(itemView);

        } else if (viewType == 0) {
            // Option rows are inflated with no parent; OtherOptionItemViewHolder then sets their
            // params itself to full width and 70dp high.
            View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item,
                    null);
            return new OtherOptionItemViewHolder(view, this.useShortDescription, listener);

        } else if (viewType == 4) {
            View itemView = inflater
                    .inflate(R.layout.shoppingcart_delivery_other_option_freezer_head_item,
                            parent,
                            false);
            return new HeaderViewHolder(itemView);

        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item,
                    null);

            return new OtherOptionItemViewHolder(view, this.useShortDescription, listener);

        } else if (viewType == 5) {
            View itemView = inflater
                    .inflate(R.layout.shoppingcart_delivery_other_option_refrigerator_head_item,
                            parent,
                            false);
            return new HeaderViewHolder(itemView);

        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item,
                    null);
            return new OtherOptionItemViewHolder(view, this.useShortDescription, listener);

        } else if (viewType == 7) {
            View itemView = inflater.inflate(R.layout.shopping_cart_other_option_space,
                    null);
            return new HeaderViewHolder(itemView);

        } else {
            // Empty placeholder for unknown type keys
            return new OtherOptionViewHolder(new TextureView(parent.getContext())) {
                @Override
                public void bind(OtherOptionItem item) {
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OtherOptionItem item = items.get(position);
        // The cast requires every holder made by onCreateViewHolder to extend
        // OtherOptionViewHolder.
        OtherOptionViewHolder viewHolder = (OtherOptionViewHolder) holder;
        viewHolder.bind(item);
    }

    public OtherOptionAdapter(ArrayList<OtherOptionItem> items, boolean useShortDescription) {
        this.items = items;
        this.useShortDescription = useShortDescription;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(OtherOptionItem deliveryType);
    }
}
