/*
 * Works as a flatMap step. Each sale page that comes in becomes a server removal of that whole
 * page for the current shop, and the cart the server returns is flattened back into its sale
 * pages. Downstream therefore sees the remaining lines, not the removed one. An empty returned
 * list emits nothing and just completes, and a failed request ends the stream with its error.
 */
package com.torlanix.module.shoppingcart.ui;

import com.torlanix.cart.checkout.ShoppingCartStore;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Removes a sale page on the server and re-emits each sale page of the cart it returns.
 */
final class RemoveSalePageFunction implements Function<SalePageList, ObservableSource<SalePageList>> {

    final ShoppingCartRequestManager requestManager;

    RemoveSalePageFunction(ShoppingCartRequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final ObservableSource<SalePageList> apply(@NonNull SalePageList salePageList) throws Exception {

        // Removes by sale page id and shop only, with no SKU or group sequence, unlike
        // RemoveCartItemFunction.
        return TorlaNixApiClient.removeSalePage(salePageList.getSalePageId(), ShoppingCartRequestManager.getShopId())
                .flatMap(new Function<ShoppingCartV4, ObservableSource<SalePageList>>() {
                    @Override
                    public ObservableSource<SalePageList> apply(@NonNull ShoppingCartV4 shoppingCartV4) throws Exception {

                        // The store is pruned only after the server returns the updated cart, then
                        // the new list is streamed item by item.
                        ShoppingCartStore.getInstance().removeSoldoutPages();
                        return Observable.fromIterable(shoppingCartV4.getSalePageList());
                    }
                });
    }
}
