/*
 * Shows the chosen delivery period in a dropdown row and, when the row is tapped, opens an alert
 * dialog listing the periods so the user can pick one. Callers pass data in through setPeriods and
 * setSelectedPeriod, which only store it and update the row text. The click handler reads those
 * stored fields each time it builds a new dialog, so the list reflects whatever was last passed
 * in. Tapping a dialog row goes from the view holder's click listener to the adapter's listener,
 * which dismisses the dialog and hands the period to presenter.selectPeriod.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.module.shoppingcart.R;

import java.util.List;

public final class DeliveryPeriodDropdown implements DeliveryPeriodContract.PeriodView {

    final DeliveryPeriodContract.Presenter presenter;
    final View root;
    /**
     * Holds the dialog from the latest tap; both dismiss callbacks read this field when they fire,
     * by which time show() has assigned it.
     */
    AlertDialog dialog;
    /**
     * Replaced on every tap, together with its layout, list and adapter, so no dialog state
     * carries over between openings.
     */
    PeriodDialog dialogHolder;
    final TextView dropdownText;

    /**
     * May be null until setPeriods runs; the adapter treats a null list as empty.
     */
    List<DeliveryPeriodList> periods;
    DeliveryPeriodList selectedPeriod;

    public DeliveryPeriodDropdown(DeliveryPeriodContract.Presenter presenter, View view) {
        this.presenter = presenter;
        this.root = view;

        final Context rootContext = view.getContext();

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with a null parent because the view is handed to the AlertDialog
                // builder, which attaches it.
                View dialogView = LayoutInflater.from(rootContext).inflate(
                        R.layout.shoppingcart_dropdown_dialog, null);

                TextView title =
                        dialogView.findViewById(R.id.shoppingcart_dropdown_dialog_title);
                title.setText(rootContext.getString(R.string.shoppingcart_regular_order_select_period));

                dialogHolder = new PeriodDialog(dialogView, periods, selectedPeriod,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        },
                        new DeliveryPeriodContract.OnPeriodSelectedListener() {
                            @Override
                            public void onPeriodSelected(DeliveryPeriodList deliveryPeriod) {
                                // The dialog closes first, then the chosen period goes to the
                                // presenter, which stores it in the cart and notifies its own
                                // listener.
                                dialog.dismiss();
                                presenter.selectPeriod(deliveryPeriod);
                            }
                        }
                );

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(rootContext);
                dialogBuilder.setView(dialogHolder.root);
                // show() both builds and displays the dialog; the result is kept so the close
                // button and row clicks can dismiss it.
                dialog = dialogBuilder.show();
            }
        });

        // The row's label; setSelectedPeriod writes either the period name or the prompt text into
        // it.
        dropdownText = view.findViewById(R.id.regular_purchase_dropdown_text);
    }

    @Override
    public void setPeriods(List<DeliveryPeriodList> periods) {
        // Only stored: it takes effect the next time the dialog opens, since an open dialog's
        // adapter keeps the list it was built with.
        this.periods = periods;
    }

    @Override
    public void setSelectedPeriod(DeliveryPeriodList selectedDeliveryPeriod) {
        this.selectedPeriod = selectedDeliveryPeriod;

        DeliveryPeriodList selectedPeriod = this.selectedPeriod;
        // A null selection shows the same prompt string that is used as the dialog title.
        if (selectedPeriod == null) {
            this.dropdownText.setText(root.getContext().getString(
                    R.string.shoppingcart_regular_order_select_period));
        } else {
            this.dropdownText.setText(selectedPeriod.getPeriodName());
        }
    }

    /**
     * Wires one inflated dialog layout: the close button gets the dismiss listener and the list
     * gets a vertical adapter built from the periods and selection passed at construction.
     */
    static final class PeriodDialog {

        final View root;
        final TextView closeButton;
        final RecyclerView periodList;

        private PeriodDialog(
                View root,
                List<DeliveryPeriodList> deliveryPeriods,
                DeliveryPeriodList deliveryPeriod,
                View.OnClickListener closeListener,
                DeliveryPeriodContract.OnPeriodSelectedListener adapterListener
        ) {
            this.root = root;

            closeButton = root.findViewById(R.id.shoppingcart_dropdown_dialog_close);
            closeButton.setOnClickListener(closeListener);

            periodList = root.findViewById(R.id.shoppingcart_dropdown_dialog_list);
            periodList.setHasFixedSize(true);
            periodList.setLayoutManager(new LinearLayoutManager(root.getContext()));

            DeliveryPeriodAdapter deliveryPeriodAdapter =
                    new DeliveryPeriodAdapter(root.getContext(), deliveryPeriods, deliveryPeriod,
                            adapterListener);
            periodList.setAdapter(deliveryPeriodAdapter);
        }

    }

    /**
     * Lists the periods with one of two row layouts, the highlighted one for the entry whose value
     * matches the selected period.
     */
    @VisibleForTesting
    final static class DeliveryPeriodAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        private final List<DeliveryPeriodList> periods;
        private final DeliveryPeriodList selectedPeriod;

        private final DeliveryPeriodContract.OnPeriodSelectedListener listener;

        @VisibleForTesting
        DeliveryPeriodAdapter(Context context, List<DeliveryPeriodList> deliveryPeriods,
                DeliveryPeriodList deliveryPeriod, DeliveryPeriodContract.OnPeriodSelectedListener listener) {
            this.periods = deliveryPeriods;
            this.selectedPeriod = deliveryPeriod;
            this.listener = listener;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the dialog opens empty instead of failing.
            return periods != null ? periods.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Matching uses period values, not object identity: with a selected value of 2 and
            // list values 1, 2, 3, the types are 0, 1, 0; any entries sharing the selected value
            // are all type 1.
            int periodValue = periods.get(position).getPeriodValue();
            boolean selected =
                    selectedPeriod != null && periodValue == selectedPeriod.getPeriodValue();
            return selected ? 1 : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                view = inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item, parent, false);
            } else {
                view = inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item_unselected, parent, false);
            }
            // Every holder gets the same listener; which period it reports depends on the period
            // set at bind time.
            return new DeliveryPeriodViewHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DeliveryPeriodViewHolder deliveryPeriodViewHolder = (DeliveryPeriodViewHolder) holder;
            DeliveryPeriodList deliveryPeriod = periods.get(position);
            // Rebinding sets period each time, so a recycled holder reports the row it currently
            // shows.
            deliveryPeriodViewHolder.period = periods.get(position);
            deliveryPeriodViewHolder.label.setText(deliveryPeriod.getPeriodName());
        }

    }

    /**
     * Uses the item view itself as the label, so both row layouts must have a TextView as their
     * root.
     */
    @VisibleForTesting
    final static class DeliveryPeriodViewHolder extends RecyclerView.ViewHolder {

        @VisibleForTesting
        TextView label;
        DeliveryPeriodList period;

        @VisibleForTesting
        DeliveryPeriodViewHolder(View itemView, final DeliveryPeriodContract.OnPeriodSelectedListener listener) {
            super(itemView);

            label = (TextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads period when clicked rather than when created, picking up the value
                    // from the latest bind.
                    listener.onPeriodSelected(period);
                }
            });
        }

    }

}
