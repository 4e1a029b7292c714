/*
 * Forwards each cart operation of the coupon screen to the ShoppingCartStore singleton.
 */
package com.torlanix.module.coupon.ui.use.online;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.cart.checkout.CartLoader;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.coupon.service.CartCouponGateway;
import com.torlanix.module.coupon.service.CartReadyCallback;

/**
 * Connects the coupon module to the shopping cart store.
 */
final class ShoppingCartCouponGateway implements CartCouponGateway {

    /**
     * Reloads the cart held in the shared store. The callback fires only when the load reports
     * success through onCartLoaded.
     */
    @Override
    public final void reloadCart(final CartReadyCallback callback) {
        // This request manager is separate from the screen's, so clearing that one in onStop does
        // not reach disposables held here.
        ApiRequestManager requestManager = new ApiRequestManager();
        // The load runs on the cart object the store currently holds.
        ShoppingCartV4 shoppingCart = ShoppingCartStore.getInstance().getCartV4();
        new CartLoader(requestManager, shoppingCart).loadCart(new ShoppingCartCallback() {
            @Override
            public void onCartLoaded(ShoppingCartV4 loadedCart) {
                callback.onCartReady();
            }
        });
    }

    @Override
    public final void setECouponSlaveId(int slaveId) {
        // The activity passes the selected coupon's totalCount, or 0 for no coupon.
        ShoppingCartStore.getInstance().setECouponSlaveId(slaveId);
    }

    @Override
    public final void recalculate() {
        // Only switches the store's data source to Calculate; what follows is up to the store.
        ShoppingCartStore.getInstance().setDataSource(ShoppingCartStore.DataSource.Calculate);
    }

    @Override
    public final ShoppingCartData getCartData() {
        // Reads the store on every call, so the presenter gets reloaded data by calling this again
        // after onCartReady.
        return ShoppingCartStore.getInstance().getCartV4().getShoppingCartData();
    }
}
