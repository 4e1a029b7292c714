/*
 * Callback that receives the promotion engine's calculation return code.
 */
package com.torlanix.module.promotion.ui.v3.basket

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode

interface BasketReturnCodeCallback {
    fun onReturnCode(returnCode: PromotionEngineCalculateReturnCode)
}
