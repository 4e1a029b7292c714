/*
 * Builds, without showing, a bottom sheet whose padded vertical layout InstallmentServiceView
 * fills with a title row, one row per payment type and an optional free-shipping row.
 */
package com.torlanix.product.delivery;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.installment.InstallmentServiceView;
import com.torlanix.product.ThreeQuarterBottomSheetDialog;

/**
 * Bottom sheet with a sale page's payment types and its free-shipping note, opened from the
 * first screen's payment and delivery icons; its rows are laid out by InstallmentServiceView.
 */
public final class DeliveryDialog {

    private DeliveryDialog() {
    }

    public static Dialog create(Context context, SalePageWrapper salePage) {
        Dialog dialog = new ThreeQuarterBottomSheetDialog(context);
        // 16dp in pixels for the screen's density, e.g. 32px at density 2.0, applied on all four
        // sides.
        int padding = DisplayUtils.dpToPx(16f, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        InstallmentServiceView serviceView = new InstallmentServiceView(layout, context, null);
        serviceView.addTagRow(AppResources.StringIds.product_delivery_dialog_title);
        // One row per payment type, in the list's order.
        for (String payType : salePage.getPayProfileTypeDefList()) {
            serviceView.addServiceItem(0, payType);
        }
        // The divider and shipping row appear only when the tag is non-empty; otherwise the sheet
        // ends with the payment rows.
        if (!TextUtils.isEmpty(salePage.getFreeShippingTag())) {
            serviceView.addDivider();
            serviceView.addShippingItem(salePage.getFreeShippingTag(), 0, null);
        }
        // The caller shows the returned dialog.
        dialog.setContentView(layout);
        return dialog;
    }
}
