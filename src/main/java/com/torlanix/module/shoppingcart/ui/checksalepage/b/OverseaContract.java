/*
 * Splits the oversea area picker into a view that lists areas and marks the chosen one, a
 * presenter that gets its view through attachView and receives the choice, and a listener told
 * which area was chosen.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.b;

import com.torlanix.data.model.shoppingcart.v4.ShippingArea;

import java.util.List;

/**
 * The oversea shipping-area picker of the cart: the dropdown view, its presenter, and who hears of
 * an area picked.
 */
public interface OverseaContract {

    interface View {
        void setAreaList(List<ShippingArea> areaList);

        void setSelectedArea(ShippingArea area);
    }

    interface Presenter {
        void attachView(View view);

        void selectShippingArea(ShippingArea area);
    }

    interface ShippingAreaListener {
        void onAreaSelected(ShippingArea area);
    }
}
