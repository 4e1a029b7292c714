/*
 * Holder for a row with a fixed look: its background is set once at construction from the theme
 * color named ToBeConfirmedY, with a resource color as the fallback, and bind leaves the view
 * unchanged.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.ThemeColors;

import common.ui.theme.res.R;

public final class ToBeConfirmedViewHolder extends BaseViewHolder<Object> {

    public ToBeConfirmedViewHolder(View itemView) {
        super(itemView);
        itemView.setBackgroundColor(ThemeColors.getColorOrDefault("ToBeConfirmedY",
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_coupon_exchangebar)));
    }

    @Override
    public void bind(@NonNull Object o) {

    }

}
