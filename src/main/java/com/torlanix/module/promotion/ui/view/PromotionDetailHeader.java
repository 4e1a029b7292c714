/*
 * A white header view that inflates the promotion banner layout into itself and lifts it with an
 * elevation of 6.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.torlanix.module.promotion.PromotionResources;

public class PromotionDetailHeader extends RelativeLayout {

    private View bannerView;

    public PromotionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bannerView = LayoutInflater.from(getContext()).inflate(PromotionResources.LayoutResources.promotion_banner_layout, this, true);
        this.setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6);
    }

    public View getView() {
        // Returns the inflate result, which is this view itself, because the layout was attached
        // to it as root.
        return bannerView;
    }
}
