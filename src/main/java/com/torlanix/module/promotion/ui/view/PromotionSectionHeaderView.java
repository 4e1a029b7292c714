/*
 * A section header that inflates the shop header layout into itself and exposes its title text and
 * must-buy tag to callers.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;

public class PromotionSectionHeaderView extends RelativeLayout {

    private View headerView;
    private TextView titleView;
    public View mustBuyTagView;

    public PromotionSectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.headerView = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.shopheader_layout, this, true);
        this.titleView = (TextView) headerView.findViewById(AppResources.IdResources.shopheader_title);
        this.mustBuyTagView = headerView.findViewById(AppResources.IdResources.shopheader_mustbuy_tag);
    }

    /**
     * This int overload sets a drawable resource on the inflated root, which is this view. It does
     * not replace View.setBackground(Drawable).
     */
    public void setBackground(int res) {
        headerView.setBackgroundResource(res);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }
}
