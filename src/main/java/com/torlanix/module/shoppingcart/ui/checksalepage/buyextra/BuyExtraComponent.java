/*
 * Contract between the buy-extra list views and their controller: adding impressions, tracking the
 * furthest visible position, building the add-to-cart action, opening a sale page and notifying
 * dismissal, plus the load-result and dismiss callbacks.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.ui.AddShoppingCartButton;

public interface BuyExtraComponent {

    void addSalePageView(SalePage salePage, int position);

    void updateMaxPosition(int lastVisiblePos);

    AddShoppingCartButton.AddCartAction createAddButtonConfig();

    void openSalePage(SalePage salePage);

    void dismissListeners();

    boolean canShowItems();

    interface BuyExtraCallback {
        /**
         * Receives the loaded data and whether it should be shown; the API passes null data
         * whenever selected is false.
         */
        void onResult(BuyExtraData data, boolean selected);
    }

    interface BuyExtraDismissListener {
        void onDismiss();
    }
}
