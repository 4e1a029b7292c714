/*
 * Mutable holder of an optional image ratio and ScaleType, both null until assigned.
 */
package com.torlanix.base.views.productinfo

import android.widget.ImageView

class ProductInfoSetting {

    @JvmField
    var ratio: Double? = null

    @JvmField
    var scaleType: ImageView.ScaleType? = null

}
