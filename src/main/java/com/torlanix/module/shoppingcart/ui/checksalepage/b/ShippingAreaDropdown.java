/*
 * Implements the shipping-area view as a tappable anchor that opens a list dialog. The presenter
 * pushes the area list and the selected area into fields; each tap builds a fresh dialog from
 * those fields. Picking a row forwards the area to the presenter and dismisses the dialog, while
 * the close button only dismisses it. The adapter gives the selected row its own layout by view
 * type, and each view holder reports the area it was last bound to when clicked.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.b;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.ShippingArea;
import com.torlanix.module.shoppingcart.R;

import java.util.List;

public final class ShippingAreaDropdown implements OverseaContract.View {

    final OverseaContract.Presenter presenter;
    final View anchorView;
    final TextView textView;
    List<ShippingArea> areaList;
    ShippingArea selectedArea;
    /**
     * Replaced on every tap; the dismiss callbacks read this field, so they act on the most
     * recently shown dialog.
     */
    AlertDialog dialog;
    ShippingAreaDialog dialogView;
    public ShippingAreaDropdown(final OverseaContract.Presenter presenter, View dropDownView) {
        this.presenter = presenter;
        anchorView = dropDownView;

        final Context context = dropDownView.getContext();
        anchorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new layout, dialog wrapper and adapter are built on each tap, so the list
                // reflects whatever areaList and selectedArea hold at that moment.
                View customView = LayoutInflater.from(context)
                        .inflate(R.layout.shoppingcart_dropdown_dialog, null);

                TextView titleText = (TextView) customView
                        .findViewById(R.id.shoppingcart_dropdown_dialog_title);
                titleText.setText(context.getString(R.string.shoppingcart_oversea_dialog_title));

                dialogView = new ShippingAreaDialog(customView, areaList, selectedArea,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        },
                        new OverseaContract.ShippingAreaListener() {
                            @Override
                            public void onAreaSelected(ShippingArea area) {
                                // The presenter is told before the dialog is dismissed. The anchor
                                // text changes only when setSelectedArea is called again.
                                presenter.selectShippingArea(area);
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        });

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(dialogView.view);
                // builder.show() both creates and displays the dialog, and its result is kept so
                // it can be dismissed later.
                dialog = builder.show();
            }
        });

        textView = (TextView) dropDownView.findViewById(R.id.oversea_dropdown_text);
    }

    @Override
    public void setAreaList(List<ShippingArea> areaList) {
        this.areaList = areaList;
    }

    @Override
    public void setSelectedArea(ShippingArea area) {
        // Requires a non-null area, because its name is read immediately to label the anchor.
        this.selectedArea = area;
        this.textView.setText(selectedArea.getName());
    }

    /**
     * Holds the dialog's content view, wires the close button to the given listener and fills the
     * list with a ShippingAreaAdapter.
     */
    static final class ShippingAreaDialog {

        final View view;
        final RecyclerView list;
        final TextView closeButton;

        ShippingAreaDialog(View view, List<ShippingArea> list, ShippingArea selectedArea,
                View.OnClickListener closeListener,
                OverseaContract.ShippingAreaListener shippingAreaListener) {
            this.view = view;

            this.closeButton = (TextView) view.findViewById(R.id.shoppingcart_dropdown_dialog_close);
            closeButton.setOnClickListener(closeListener);

            this.list = (RecyclerView) view.findViewById(R.id.shoppingcart_dropdown_dialog_list);

            this.list.setHasFixedSize(true);
            // The list is vertical, one area per row.
            this.list.setLayoutManager(new LinearLayoutManager(view.getContext()));
            this.list.setAdapter(
                    new ShippingAreaAdapter(view.getContext(), list, selectedArea, shippingAreaListener));

        }
    }

    @VisibleForTesting
    static final class ShippingAreaAdapter extends RecyclerView.Adapter {

        private final List<ShippingArea> areas;
        private final LayoutInflater inflater;
        private final OverseaContract.ShippingAreaListener listener;
        private final ShippingArea selectedArea;

        @VisibleForTesting
        ShippingAreaAdapter(Context context, List<ShippingArea> areas, ShippingArea selectedArea,
                OverseaContract.ShippingAreaListener listener) {
            this.areas = areas;
            this.selectedArea = selectedArea;
            this.listener = listener;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return areas.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 1 when the row's id equals the selected area's id and 0 otherwise; a row
            // with a null id is always 0. For ids [3, 7, 9] with 7 selected, the types are 0, 1,
            // 0. The selected area must be non-null.
            Long id = areas.get(position).getId();
            if (id != null && id.equals(selectedArea.getId())) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View type 1 inflates the selected-row layout; any other type uses the unselected
            // one.
            if (viewType == 1) {
                view = inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item, parent, false);
            } else {
                view = inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item_unselected,
                        parent, false);
            }

            return new ShippingAreaViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShippingAreaViewHolder viewHolder = (ShippingAreaViewHolder) holder;
            ShippingArea area = areas.get(position);
            // Holders are recycled, so the bound area is rewritten here on every bind, and the
            // click listener reports whichever area the holder currently shows.
            viewHolder.area = areas.get(position);
            viewHolder.nameText.setText(area.getName());
        }
    }

    @VisibleForTesting
    static final class ShippingAreaViewHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView nameText;
        ShippingArea area;

        @VisibleForTesting
        ShippingAreaViewHolder(View view, final OverseaContract.ShippingAreaListener listener) {
            super(view);

            // The root of both item layouts is used directly as the name label, so each layout's
            // root must be a TextView.
            nameText = (TextView) view;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAreaSelected(area);
                }
            });
        }
    }
}
