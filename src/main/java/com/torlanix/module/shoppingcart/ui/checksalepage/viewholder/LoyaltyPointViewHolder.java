/*
 * Binds a loyalty-point list entry by building a LoyaltyPointView over the row, linking it both
 * ways with the item's presenter, and filling it from the cart's loyalty-point data.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;

import com.torlanix.cart.checkout.CartItemBase;
import com.torlanix.module.shoppingcart.ui.checksalepage.base.BaseSalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.LoyaltyPointItem;
import com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint.LoyaltyPointPresenter;
import com.torlanix.module.shoppingcart.ui.checksalepage.a.LoyaltyPointView;

public final class LoyaltyPointViewHolder extends BaseSalePageViewHolder {

    public LoyaltyPointViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(CartItemBase cartItemBase) {
        // The cast fails if the adapter hands this holder any other item type.
        LoyaltyPointItem pointItem = (LoyaltyPointItem) cartItemBase;
        super.bind(pointItem);

        // A new view object is made on every bind and presenter.view is repointed to it, so the
        // presenter drives whichever row was bound last.
        LoyaltyPointView view = new LoyaltyPointView(itemView);
        view.presenter = pointItem.presenter;
        LoyaltyPointPresenter presenter = pointItem.presenter;
        presenter.view = view;
        // getLoyaltyPoint() and its discount price are read without null checks, so both must be
        // present whenever this entry is shown.
        view.setPointEnabled(presenter.shoppingCartData.getLoyaltyPoint().isEnableOption());
        view.setChecked(presenter.shoppingCartData.getLoyaltyPoint().isUsing());
        view.setCheckBoxText(presenter.shoppingCartData.getLoyaltyPoint().getRuleDescription());
        view.showDiscountPrice(presenter.shoppingCartData.getLoyaltyPoint().getDiscountPrice().doubleValue());
        view.showDescription(presenter.shoppingCartData.getLoyaltyPoint().getDescription());
    }

}
