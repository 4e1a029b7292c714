/*
 * Small tag label with an outline, styled in code. It inflates a one-label layout into itself and
 * colors the text and a GradientDrawable background through CmsColorSettings, which receives
 * resource colors and white as inputs. Both setText overloads forward to the label.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;

public class ProductSmallTagView extends FrameLayout {

    private TextView label;

    public ProductSmallTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View container = inflater.inflate(AppResources.LayoutResources.layout_product_small_tag_textview, this);
        label = container.findViewById(AppResources.IdResources.layout_product_small_tag_textview_textview);
        // The text color is whatever getRegularRedAlpha60 returns for the font_secondary_tag
        // color.
        label.setTextColor(CmsColorSettings.getInstance().getRegularRedAlpha60(context.getResources().getColor(AppResources.ColorResources.font_secondary_tag)));
        // The background is a 1 dp stroke, a fill derived from white and 2 dp corners, each dp
        // value converted to pixels with the current display metrics.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(DisplayUtils.dpToPx(1.0F, context.getResources().getDisplayMetrics()), CmsColorSettings.getInstance().getRegularRedAlpha8(context.getResources().getColor(AppResources.ColorResources.bg_secondary_tag_frame)));
        drawable.setColor(CmsColorSettings.getInstance().getRegularRedAlpha8(Color.WHITE));
        drawable.setCornerRadius(DisplayUtils.dpToPx(2.0F, context.getResources().getDisplayMetrics()));
        // 4 dp of padding on every side keeps the text away from the outline.
        label.setPadding(DisplayUtils.dpToPx(4.0F, context.getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(4.0F, context.getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(4.0F, context.getResources().getDisplayMetrics()),
                DisplayUtils.dpToPx(4.0F, context.getResources().getDisplayMetrics()));
        label.setBackground(drawable);
    }

    public void setText(CharSequence text) {
        label.setText(text);
    }

    public void setText(@StringRes int resid) {
        label.setText(resid);
    }
}
