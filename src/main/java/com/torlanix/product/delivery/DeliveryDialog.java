package com.torlanix.product.delivery;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.ThreeQuarterBottomSheetDialog;

/**
 * Bottom sheet with a sale page's payment types and its free-shipping note, opened from the
 * first screen's payment and delivery icons.
 */
public final class DeliveryDialog {

    private DeliveryDialog() {
    }

    public static Dialog create(Context context, SalePageWrapper salePage) {
        Dialog dialog = new ThreeQuarterBottomSheetDialog(context);
        int padding = DisplayUtils.dpToPx(16f, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(AppResources.StringIds.product_delivery_dialog_title);
        layout.addView(title);
        for (String payType : salePage.getPayProfileTypeDefList()) {
            TextView row = new TextView(context);
            row.setText(payType);
            layout.addView(row);
        }
        if (!TextUtils.isEmpty(salePage.getFreeShippingTag())) {
            TextView freeShipping = new TextView(context);
            freeShipping.setText(salePage.getFreeShippingTag());
            layout.addView(freeShipping);
        }
        dialog.setContentView(layout);
        return dialog;
    }
}
