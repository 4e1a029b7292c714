/*
 * Maps the JSON key selectedValue onto ratio, a string left null when absent.
 */
package com.torlanix.data.model.cms.attribute.productA

import com.google.gson.annotations.SerializedName

data class CardEdgeScale(
        @SerializedName("selectedValue")
        val ratio: String? = null
)
