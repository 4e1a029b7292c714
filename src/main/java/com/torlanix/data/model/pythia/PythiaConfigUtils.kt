@file:JvmName("PythiaConfigUtils")

package com.torlanix.data.model.pythia

/**
 * Exclusion wins over enabling; a null list is skipped and a null config returns false.
 */
fun PythiaConfig.isEnalbe(shopId: Int): Boolean {
    return if (config?.excludedShops?.contains(shopId) == true) {
        false
    } else if (config?.enabledShops?.contains(shopId) == true) {
        true
    } else {
        config?.enableForEveryShop ?: false
    }
}
