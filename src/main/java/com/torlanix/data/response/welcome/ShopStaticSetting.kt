/*
 * A nullable flag defaulting to null, which keeps "not given" apart from false.
 */
package com.torlanix.data.response.welcome

data class ShopStaticSetting(
        var isThirdPartyBasedAuthEnabled: Boolean? = null
)
