/*
 * Turns checkout and purchase events into flat string maps and hands them to GaHitSender on the
 * Android main thread. Each log method fills an EventParamsBuilder, whose build() numbers the
 * parameters, schedules the send and returns its result map. The log method then writes item keys
 * for every sale page group into that same map. The send sees those items only if the scheduled
 * task runs after the log method returns, so both share one mutable map across that gap.
 */
package com.torlanix.analytics

import android.content.Context
import com.torlanix.AppSettings
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.android.schedulers.AndroidSchedulers

class CartAnalyticsTracker constructor(
    context: Context,
    idManager: AppSettings,
    timeProvider: TrackingConfig,
    advertisingIdProvider: DeviceIdProvider
) {
    /**
     * One sender per tracker, built from the constructor arguments and used by every build() call.
     */
    private val helper = GaHitSender(context, idManager, timeProvider, advertisingIdProvider)

    fun logBeginCheckout(shoppingCartV4: ShoppingCartV4, currency: String?) {
        EventParamsBuilder().run {

            putParam("currency", currency)

            setEventName("begin_checkout")
            // Item keys go into the map build() returned, after the send has already been
            // scheduled.
            build().also { params ->
                shoppingCartV4.shoppingCartData.salePageGroupList.forEach { addItems(params, it) }
            }
        }
    }

    fun logPurchase(
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?,
        shoppingCartV4: ShoppingCartV4
    ) {
        EventParamsBuilder().run {

            putParam("currency", currency)
            value?.also { putParam("value", value) }
            putParam("transaction_id", transactionId)
            tax?.also { putParam("tax", tax) }
            shipping?.also { putParam("shipping", shipping) }
            // A null coupon or transaction id is stored here but skipped by build(), so it takes
            // no index.
            putParam("coupon", coupon)

            setEventName("ecommerce_purchase")
            build().also { params ->
                shoppingCartV4.shoppingCartData.salePageGroupList.forEach { addItems(params, it) }
            }
        }
    }

    /**
     * Inner so that build() can reach the outer tracker's helper; each log method creates a new
     * builder for its event.
     */
    inner class EventParamsBuilder {
        private var params = HashMap<String, Any?>()
        /**
         * build() returns this same map, not a copy, and the scheduled send reads it too.
         */
        private val result = HashMap<String, String>()

        private val eventNameKey = "evtn"
        private val eventKeyFormat = "evtk%d"
        private val stringValueFormat = "evtvs%d"
        private val intValueFormat = "evtvi%d"
        private val doubleValueFormat = "evtvd%d"

        fun putParam(key: String, value: Any?) {
            params[key] = value
        }

        fun setEventName(value: String) {
            result[eventNameKey] = value
        }

        fun build(): HashMap<String, String> {
            // The index only advances for parameters that have a value.
            var i = 1
            // HashMap iteration order, not the order of the putParam calls, decides which
            // parameter gets which number. Example: currency USD and value 10.0 may become
            // evtk1=currency, evtvs1=USD, evtk2=value, evtvd2=10.0, or the reverse.
            for ((key, value) in params) {
                if (value != null) {
                    result[eventKeyFormat.format(i)] = key
                    // A value of any other type still gets an evtk key and uses up an index, but
                    // no value key is written.
                    when (value) {
                        is String -> result[stringValueFormat.format(i)] = value
                        is Int -> result[intValueFormat.format(i)] = value.toString()
                        is Double -> result[doubleValueFormat.format(i)] = value.toString()
                        is Long -> result[intValueFormat.format(i)] = value.toString()
                    }
                    i++
                }
            }
            // Sent after the caller has added its items or custom data to the map it gets back.
            AndroidSchedulers.mainThread().scheduleDirect { helper.sendHit(result) }
            return result
        }
    }

    companion object {
        /**
         * Item keys are numbered from 1 across all groups. Each group continues after the
         * items already in the map, so earlier groups keep their item_*_n keys.
         */
        private fun addItems(param: HashMap<String, String>, aSalePageGroupList: SalePageGroupList) {
            // Counting the item_id_ keys gives the number of items already written by earlier
            // groups. Example: a first group of 2 items writes item_id_1 and item_id_2, so a next
            // group of 3 starts at offset 2 and writes 3 to 5.
            val offset = param.keys.count { it.startsWith("item_id_") }
            for ((index, item) in aSalePageGroupList.salePageList.withIndex()) {
                val i = offset + index + 1
                param["item_id_$i"] = item.salePageId.toInt().toString()
                param["item_name_$i"] = item.title
                param["sku_id_$i"] = item.saleProductSKUId.toInt().toString()
                param["sku_name_$i"] = item.skuPropertyDisplay
                param["quantity_$i"] = item.qty.toInt().toString()
                param["price_$i"] = item.totalPayment.toDouble().toString()
            }
        }

        /**
         * Appends the entries of [custom] to [destination], prefixing each key with "cbd.",
         * if [custom] is not null or empty.
         */
        @JvmStatic
        fun appendCustomData(destination: HashMap<String, String>, custom: HashMap<String, String>?) {
            if (!custom.isNullOrEmpty()) {
                for ((key, value) in custom) {
                    destination["cbd.$key"] = value
                }
            }
        }
    }
}
