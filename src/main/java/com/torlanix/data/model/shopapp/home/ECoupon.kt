/*
 * One e-coupon entry: numeric id, name, label, and nullable start and end dates.
 */
package com.torlanix.data.model.shopapp.home

import com.torlanix.data.model.gson.TorlanixDate

data class ECoupon (
    val ECouponId: Int,
    val EndDateTime: com.torlanix.data.model.gson.TorlanixDate?,
    val Label: String?,
    val Name: String?,
    val StartDateTime: TorlanixDate?
)
