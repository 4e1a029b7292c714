/*
 * A single CRM flag that defaults to false when not given.
 */
package com.torlanix.data.response.welcome

data class ShopContractSetting(
        var isCrmEnable: Boolean = false
)
