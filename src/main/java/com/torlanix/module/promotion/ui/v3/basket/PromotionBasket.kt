/*
 * Builds a promotion engine calculation request out of sale page entries, keyed by sale page id
 * plus SKU id, and serializes it to JSON with Gson. Adding to an empty list also sets the
 * request's promotion id and takes the shop id from global config. Adding to a non-empty list
 * either sums quantities into the matching entry or appends a new entry. Removing and clearing
 * change this same request, so toJson reflects every change made so far.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.base.config.NyConfig
import com.torlanix.data.JsonHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage

class PromotionBasket(promotionId: Int, basketId: Int) {

    var request: PromotionEngineCalculateRequest = PromotionEngineCalculateRequest(
        promotionId,
        basketId,
        ArrayList()
    )

    private var hasExistingItem = false

    fun addItem(promotionId: Int, salePageId: Int, skuId: Int, quantity: Int,
                price: Double, imgUrl: String, skuProperty: String,
                title: String, maxQty: Int) {
        val salePageList = request.salePageList
        // A cleared list counts as empty, so after clearItems the next add sets the promotion id
        // and shop id again.
        if (salePageList == null || salePageList.isEmpty()) {
            initRequest(promotionId, salePageId, skuId, quantity, price, imgUrl, skuProperty, title, maxQty)
        } else {
            addOrIncreaseItem(salePageId, skuId, quantity, price, imgUrl, skuProperty, title, maxQty)
        }
    }

    fun removeItem(salePageId: Long, skuId: Long) {
        // Every entry that matches both ids is dropped, and the request gets a new list instead of
        // having its list edited in place.
        request.salePageList = (request.salePageList?.toList() ?: listOf()).filter {
            !(it.salePageId == salePageId && it.saleProductSKUId == skuId)
        } as ArrayList<PromotionEngineCalculateSalePage>
    }

    private fun addOrIncreaseItem(salePageId: Int, skuId: Int, quantity: Int, price: Double,
                                   imgUrl: String, skuProperty: String,
                                   title: String, maxQty: Int) {
        val salePageList = request.salePageList ?: return
        hasExistingItem = incrementExisting(salePageList, salePageId, skuId, quantity)
        if (!hasExistingItem) {
            salePageList.add(
                PromotionEngineCalculateSalePage(price, quantity, salePageId.toLong(), skuId.toLong(), imgUrl, skuProperty, title, maxQty)
            )
        }
    }

    /**
     * Ids are widened to Long to compare with the stored fields, and only the first match is
     * updated. For example, an entry 10/20 with qty 2 plus an add of 3 for 10/20 ends at qty 5.
     */
    private fun incrementExisting(list: List<PromotionEngineCalculateSalePage>, salePageId: Int, skuId: Int, quantity: Int): Boolean {
        for (i in list.indices) {
            if (list[i].salePageId == salePageId.toLong() && list[i].saleProductSKUId == skuId.toLong()) {
                addQty(list[i], quantity)
                return true
            }
        }
        return false
    }

    fun toJson(): String {
        return JsonHelper.gson.toJson(request)
    }

    private fun initRequest(promotionId: Int, salePageId: Int, skuId: Int, quantity: Int,
                            price: Double, imgUrl: String, skuProperty: String,
                            title: String, maxQty: Int): PromotionEngineCalculateRequest {
        request.promotionId = promotionId
        request.shopId = NyConfig.getInstance().shopId
        val salePageList = request.salePageList
        val item = PromotionEngineCalculateSalePage(price, quantity, salePageId.toLong(), skuId.toLong(), imgUrl, skuProperty, title, maxQty)
        // If the request has no list, the item is not stored, but the promotion and shop ids are
        // still set.
        salePageList?.add(item)
        return request
    }

    companion object {
        private fun addQty(item: PromotionEngineCalculateSalePage, quantity: Int) {
            item.qty = item.qty + quantity
        }
    }

    fun clearItems() {
        request.salePageList?.clear()
    }
}
