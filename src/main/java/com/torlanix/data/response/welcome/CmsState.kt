/*
 * Defaults to false and a new empty map, so neither field is null.
 */
package com.torlanix.data.response.welcome

data class CmsState(
        var state: Boolean = false,
        var themeColorInfo: @JvmSuppressWildcards Map<String, String> = HashMap()
)
