/*
 * Makes basket API calls through TorlaNixApiClient and passes each response to a callback
 * interface through small subscriber classes. calculateBasket sends the serialized basket to the
 * promotion engine and gives the return code to a BasketReturnCodeCallback. loadSellingQty fetches
 * the selling quantity for one SKU and reports it to a BasketQtyCallback. Both calls add their
 * subscription to the shared disposables manager. CalculateSalePageMapper has the shape of a
 * Flowable.flatMap function and turns a sale page into an add-to-basket request.
 */
package com.torlanix.module.promotion.ui.v3.basket

import android.content.Context
import com.torlanix.base.config.NyConfig
import com.torlanix.base.retrofit.ApiRequestManager
import com.torlanix.base.retrofit.ApiSubscriber
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepage.SellingQty
import com.torlanix.module.promotion.ui.basket.BasketActionListener
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.data.model.apiresponse.ReturnCode
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class BasketApiHelper(val context: Context) {

    val disposables = ApiRequestManager()

    companion object {
        // Reads the shop id from global config on every call, so later requests pick up config
        // changes.
        fun getShopId(): Int = NyConfig.getInstance().shopId
    }

    fun calculateBasket(listener: BasketReturnCodeCallback, basketData: String) {
        val disposable = TorlaNixApiClient.calculatePromotionEngine(basketData, "AndroidApp")
            .subscribeWith(ReturnCodeSubscriber(listener))
        disposables.add(disposable)
    }

    /**
     * The SKU id is wrapped in a one-element list because the client call takes a list of ids.
     */
    fun loadSellingQty(skuId: Int, listener: BasketQtyCallback) {
        val disposable = TorlaNixApiClient.getSellingQtyList(arrayListOf(skuId))
            .subscribeWith(SellingQtySubscriber(listener))
        disposables.add(disposable)
    }

    class CalculateSalePageMapper(
        private val apiHelper: BasketApiHelper,
        private val listener: BasketActionListener?
    ) : Function<Any, Publisher<ReturnCode>> {
        /**
         * Items arrive untyped and are cast to a sale page, so any other type throws
         * ClassCastException. The optional listener gets the sale page id before the request is
         * built.
         */
        override fun apply(item: Any): Publisher<ReturnCode> {
            val salePage = item as PromotionEngineCalculateSalePage
            listener?.onCode(salePage.salePageId)
            return TorlaNixApiClient.addToBasket(
                getShopId(),
                salePage.salePageId,
                salePage.saleProductSKUId,
                salePage.qty
            )
        }
    }

    class ReturnCodeSubscriber(
        private val listener: BasketReturnCodeCallback
    ) : ApiSubscriber<Any>() {
        override fun onNext(item: Any) {
            listener.onReturnCode(item as PromotionEngineCalculateReturnCode)
        }
    }

    class SellingQtySubscriber(
        private val listener: BasketQtyCallback
    ) : ApiSubscriber<Any>() {
        override fun onNext(item: Any) {
            // Only the first entry is reported, and an empty list produces no callback at all.
            val qtyList = item as ArrayList<*>
            if (qtyList.isNotEmpty()) {
                listener.onQtyLoaded((qtyList[0] as SellingQty).SellingQty)
            }
        }
    }

    class EmptyStringSubscriber : ApiSubscriber<Any>() {
        override fun onNext(item: Any) {
            item as String
        }
    }
}
