/*
 * Builds, but does not show, a three-quarter bottom sheet holding a RecyclerView; each activity
 * becomes a highlighted row in a multi-type adapter whose binder closes the sheet and passes the
 * tapped row's detail to the listener.
 */
package com.torlanix.product.applicable;

import android.app.Dialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.product.AdapterItemDecoration;
import com.torlanix.product.MultiTypeRecyclerAdapter;
import com.torlanix.product.ThreeQuarterBottomSheetDialog;
import com.torlanix.product.firstscreen.item.ProductApplicableActivityModel;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.firstscreen.viewholder.ProductApplicableActivityViewHolder;

import java.util.List;

/**
 * Bottom sheet listing all the activities (promotions, gifts, e-coupons) that apply to a sale page;
 * a tap closes it and hands the activity to the listener.
 */
public final class ApplicableActivityDialog {

    /**
     * Private, so the class is used through create alone.
     */
    private ApplicableActivityDialog() {
    }

    public static Dialog create(Context context,
                                List<ProductApplicableActivityDetailModel> activities,
                                final ApplicableActivityDialogHost.ApplicableActivityListener listener) {
        // Final so the click binder below can dismiss it.
        final Dialog dialog = new ThreeQuarterBottomSheetDialog(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        MultiTypeRecyclerAdapter adapter = new MultiTypeRecyclerAdapter();
        adapter.registerType(ProductApplicableActivityModel.class,
                ProductApplicableActivityViewHolder.class,
                AppResources.Layout2.viewholder_product_applicable_activity_detail,
                new ItemBinder() {
                    @Override
                    public void onItemClick(Object item, int position) {
                        // Dismissed before the listener runs, so the sheet is gone whatever the
                        // listener opens next.
                        dialog.dismiss();
                        // A null listener is allowed: the tap then only closes the sheet.
                        if (listener != null) {
                            // The cast holds because this binder is registered only for
                            // ProductApplicableActivityModel rows.
                            listener.onActivityClicked(((ProductApplicableActivityModel) item).detail);
                        }
                    }
                });
        // Rows keep the list's order; an empty list gives an empty sheet.
        for (ProductApplicableActivityDetailModel activity : activities) {
            adapter.addItem(new ProductApplicableActivityModel(activity, true), 0, 0, 0);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new AdapterItemDecoration());
        // The caller must call show() on the returned dialog.
        dialog.setContentView(recyclerView);
        return dialog;
    }
}
