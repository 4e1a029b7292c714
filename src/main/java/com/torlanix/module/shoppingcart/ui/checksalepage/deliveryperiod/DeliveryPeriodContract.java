/*
 * Declares three roles for picking a delivery period: the view is given the list and the current
 * choice, the presenter receives a chosen period, and the listener is told of a pick.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.deliveryperiod;

import com.torlanix.data.model.shoppingcart.v4.DeliveryPeriodList;

import java.util.List;

/**
 * The delivery-period dropdown of a regular-order cart line and its presenter.
 */
public interface DeliveryPeriodContract {

    interface Presenter {
        void selectPeriod(DeliveryPeriodList deliveryPeriod);
    }

    interface PeriodView {
        void setPeriods(List<DeliveryPeriodList> periods);

        void setSelectedPeriod(DeliveryPeriodList selectedDeliveryPeriod);
    }

    interface OnPeriodSelectedListener {
        void onPeriodSelected(DeliveryPeriodList deliveryPeriod);
    }
}
