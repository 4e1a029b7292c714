@file:JvmName("PythiaConfigUtils")

package com.torlanix.data.model.pythia

/**
 * Exclusion wins over enabling, and a null config or list throws instead of returning false.
 */
fun PythiaConfig.isEnalbe(shopId: Int): Boolean {
    return if (config!!.excludedShops!!.contains(shopId)) {
        false
    } else if (config!!.enabledShops!!.contains(shopId)) {
        true
    } else {
        config!!.enableForEveryShop
    }
}
