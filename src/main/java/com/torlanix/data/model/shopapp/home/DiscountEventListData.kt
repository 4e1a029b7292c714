/*
 * Holds a discount event's e-coupon and promotion lists; either may be null.
 */
package com.torlanix.data.model.shopapp.home

data class DiscountEventListData (
    val ECouponList: ArrayList<ECoupon>?,
    val PromotionList: ArrayList<Promotion>?
)
