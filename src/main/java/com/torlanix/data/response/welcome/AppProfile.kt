/*
 * Profile settings defaulting to empty strings and false, so none is null.
 */
package com.torlanix.data.response.welcome

data class AppProfile(
        var cdnDomain: String = "",
        var isOfficialUrlAvailable: Boolean = false,
        var officialUrl: String = "",
        var isFbFanPageWebView: Boolean = false
)
