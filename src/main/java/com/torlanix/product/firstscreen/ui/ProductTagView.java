/*
 * Renders a list of tag strings as bordered chips that wrap across lines. Each call to showTags
 * rebuilds the content: it adds one FlowLayout with spacing from dimension resources, then
 * inflates and styles one TextView per tag. Text, stroke and fill colors come from the CMS color
 * settings, with resource colors as input.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.product.sku.FlowLayout;

import java.util.List;

public class ProductTagView extends LinearLayout {

    public ProductTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showTags(List<String> tagList) {
        // Clears the previous FlowLayout, so a second call replaces the tags instead of stacking a
        // second block.
        removeAllViews();
        FlowLayout layout = new FlowLayout(getContext());
        int spaceHorizontal = DisplayUtils.getDimenPixelSize(AppResources.DimenResources.small_margin_right);
        layout.setItemSideMargin(spaceHorizontal);
        int verticalSpacing = DisplayUtils.getDimenPixelSize(AppResources.DimenResources.small_margin_bottom);
        layout.setItemBottomMargin(verticalSpacing);

        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(layout);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // tagList must not be null; an empty list leaves an empty FlowLayout in place.
        for (String tagName : tagList) {
            // Inflated against this view to get its layout params but not attached here, because
            // the chip is added to the FlowLayout below.
            TextView tv = (TextView) layoutInflater.inflate(AppResources.Layout2.layout_product_tag_textview, this, false);
            tv.setTextColor(CmsColorSettings.getInstance().getRegularRedAlpha60(getContext().getResources().getColor(AppResources.ColorResources.font_secondary_tag)));
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(DisplayUtils.dpToPx(1.0F, getContext().getResources().getDisplayMetrics()),
                    CmsColorSettings.getInstance().getRegularRedAlpha8(getContext().getResources().getColor(AppResources.ColorResources.bg_secondary_tag_frame)));
            // -1 is the Android color int for opaque white, passed where the neighbouring calls
            // pass a resource color.
            gd.setColor(CmsColorSettings.getInstance().getRegularRedAlpha8(-1));
            gd.setCornerRadius(DisplayUtils.dpToPx(2.0F, getContext().getResources().getDisplayMetrics()));
            // Each chip gets 4dp padding on all sides, a 1dp stroke and a 2dp corner radius, and
            // its own GradientDrawable instance.
            tv.setPadding(DisplayUtils.dpToPx(4.0F, getContext().getResources().getDisplayMetrics()), DisplayUtils.dpToPx(4.0F, getContext().getResources().getDisplayMetrics()), DisplayUtils.dpToPx(4.0F, getContext().getResources().getDisplayMetrics()), DisplayUtils.dpToPx(4.0F, getContext().getResources().getDisplayMetrics()));
            tv.setBackground(gd);
            tv.setText(tagName);

            layout.addView(tv);
        }
    }
}
