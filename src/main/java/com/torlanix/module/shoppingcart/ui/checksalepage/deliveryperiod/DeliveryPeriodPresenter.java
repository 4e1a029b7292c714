/*
 * Turns a delivery period picked in the dropdown into the cart's stored selection and passes it
 * on. selectPeriod builds a SelectedDeliveryPeriod from the sale item's SKU id and the period's
 * value and type, writes it into the sale item, asks the cart store to update, then notifies the
 * listener given at construction. findMatchingPeriod maps a stored selection back to its entry in
 * a period list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod;

import com.torlanix.cart.checkout.SalePageItem;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;

import java.util.List;

public final class DeliveryPeriodPresenter implements DeliveryPeriodContract.Presenter {

    public DeliveryPeriodContract.PeriodView view;

    private final ShoppingCartStore cartManager;
    public final SalePageItem cartData;
    private final DeliveryPeriodContract.OnPeriodSelectedListener listener;

    public DeliveryPeriodPresenter(
            ShoppingCartStore cartManager,
            SalePageItem cartData,
            DeliveryPeriodContract.OnPeriodSelectedListener listener
    ) {
        this.cartManager = cartManager;
        this.cartData = cartData;
        this.listener = listener;
    }

    /**
     * Matches on period value alone and returns the first hit, or null when nothing matches; e.g.
     * a selected value of 3 against list values 1, 3, 3 returns the first 3. A null selection
     * returns before the list is touched.
     */
    public static DeliveryPeriodList findMatchingPeriod(
            List<DeliveryPeriodList> deliveryPeriods, SelectedDeliveryPeriod selectedDeliveryPeriod
    ) {
        if (selectedDeliveryPeriod == null) {
            return null;
        }
        for (DeliveryPeriodList deliveryPeriodList : deliveryPeriods) {
            if (selectedDeliveryPeriod.getPeriodValue() == deliveryPeriodList.getPeriodValue()) {
                return deliveryPeriodList;
            }
        }
        return null;
    }

    @Override
    public void selectPeriod(DeliveryPeriodList deliveryPeriod) {
        SelectedDeliveryPeriod selectedPeriod = new SelectedDeliveryPeriod(
                cartData.getSaleProductSkuId(),
                deliveryPeriod.getPeriodValue(),
                deliveryPeriod.getPeriodTypeDef()
        );
        cartData.setSelectedDeliveryPeriod(selectedPeriod);
        cartManager.updateDeliveryPeriod(cartData);

        listener.onPeriodSelected(deliveryPeriod);
    }

}
