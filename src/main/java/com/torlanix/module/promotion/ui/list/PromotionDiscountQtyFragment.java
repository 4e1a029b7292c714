/*
 * Tab container that adds a promotion count label above the pager. createView fills in the
 * viewPager and tabLayout fields that the base class uses in onActivityCreated, so they must be
 * found here.
 */
package com.torlanix.module.promotion.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.module.promotion.PromotionResources;

public class PromotionDiscountQtyFragment extends PromotionTabBaseFragment {

    private TextView quantityView;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View mainView = inflater.inflate(PromotionResources.layout.promote_tab_pager, container, false);
        viewPager = mainView.findViewById(PromotionResources.id.pager);
        tabLayout = mainView.findViewById(PromotionResources.id.promote_slidingtab);
        quantityView = mainView.findViewById(PromotionResources.id.tv_promote_discount_qty);
        return mainView;
    }

    public final void setQuantity(int quantity) {
        // Before the view exists, quantityView is null and the call does nothing. Otherwise the
        // count is formatted into the discount_item string.
        if (quantityView != null) {
            quantityView.setText(quantityView.getContext().getString(PromotionResources.string.discount_item, String.valueOf(quantity)));
        }
    }

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }
}
