/*
 * Response envelope with a return code and nullable discount event data.
 */
package com.torlanix.data.model.shopapp.home

data class DiscountEventListReturnCode (
    val Data: DiscountEventListData?,
    private val Message: String?,
    val ReturnCode: String?
)
