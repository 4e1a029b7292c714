/*
 * For each sale page it is applied to, prunes sold-out pages from ShoppingCartStore. It then
 * returns what TorlaNixApiClient.removeShoppingCartItem gives for that page's SKU line, typed only
 * as Object. The prune runs once per page, so three pages prune the store three times.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps one sale page to its item-removal request after dropping sold-out pages from the local
 * store.
 */
final class RemoveCartItemFunction implements Function<SalePageList, Object> {

    final ShoppingCartRequestManager requestManager;

    RemoveCartItemFunction(ShoppingCartRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final Object apply(@NonNull SalePageList salePageList) throws Exception {
        // The local store is pruned before the request is made, whatever the request's outcome.
        ShoppingCartStore.getInstance().removeSoldoutPages();
        // The shop id comes from a static getter, not from requestManager.
        return TorlaNixApiClient.removeShoppingCartItem(ShoppingCartRequestManager.getShopId(),
                salePageList.getSalePageId(), salePageList.getSaleProductSKUId(),
                salePageList.getSalePageGroupSeq());
    }
}
