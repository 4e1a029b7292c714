/*
 * Lets a view receive a ProductInfoSetting for image display.
 */
package com.torlanix.base.views.productinfo

interface ProductInfoSettable {

    fun setCustomSetting(productInfoSetting: ProductInfoSetting)

}
