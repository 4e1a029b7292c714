package com.torlanix.base.views.productinfo

import android.widget.ImageView

/**
 * Null fields mean no override, and the receiver keeps its own ratio or scale type.
 */
class ProductInfoSetting {

    var ratio: Double? = null

    var scaleType: ImageView.ScaleType? = null

}
