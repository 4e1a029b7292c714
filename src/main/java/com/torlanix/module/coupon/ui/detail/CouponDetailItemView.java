/*
 * Builds one title-and-content row of the coupon detail screen. It inflates detail_item into a
 * vertical LinearLayout with a CMS-tinted white background, 16dp side padding and 8dp top and
 * bottom padding; setItem fills its two text views.
 */
package com.torlanix.module.coupon.ui.detail;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.module.coupon.R;

public final class CouponDetailItemView extends LinearLayout {

    TextView contentView;
    TextView titleView;

    public CouponDetailItemView(@NonNull Context context) {
        super(context);
        inflate(getContext(), R.layout.detail_item, this);

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(CmsColorSettings.getInstance().getRegularWhite(getResources().getColor(android.R.color.white)));

        int paddingDp8 = DisplayUtils.dpToPx(8, getResources().getDisplayMetrics());
        int paddingDp16 = DisplayUtils.dpToPx(16, getResources().getDisplayMetrics());
        setPadding(paddingDp16, paddingDp8, paddingDp16, paddingDp8);

        titleView = findViewById(R.id.detail_item_title);
        contentView = findViewById(R.id.detail_item_content);
    }

    /**
     * Content is a CharSequence, so styled text keeps its spans, while the title is a plain
     * String.
     */
    public void setItem(String title, CharSequence content) {
        titleView.setText(title);
        contentView.setText(content);
    }
}
