/*
 * Holds a coupon's id and kind with its start and end times.
 */
package com.torlanix.data.coupon

data class CouponCheckData(
    val id: Int,
    val startDate: Long,
    val endDate: Long,
    val kind :String
)
