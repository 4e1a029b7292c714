/*
 * Gson model of per-shop switch settings; isEnalbe checks excludedShops, then enabledShops, then
 * enableForEveryShop.
 */
package com.torlanix.data.model.pythia

import com.google.gson.annotations.SerializedName

data class PythiaConfigDatum(
  @SerializedName("enableForEveryShop")
  val enableForEveryShop: Boolean,
  @SerializedName("enabledShops")
  val enabledShops: List<Int>?,
  @SerializedName("excludedShops")
  val excludedShops: List<Int>?
)
