/*
 * Holds campaign attribution values read from a link's query parameters; medium starts as
 * "referrer" and every other field as an empty string until assigned.
 */
package com.torlanix.base.utils.campaign

data class UTMInfo(var utmMedium: String = "referrer",
                   var utmCampaign: String = "",
                   private var utmSource: String = "",
                   var utmContent: String = "",
                   var utmTerm: String = "",
                   var utmACLID: String = "",
                   var utmCP1: String = "",
                   var utmID: String = "",
                   var utmDCLID: String = "",
                   var utmGCLID: String = "",
                   var utmANID: String = "",
                   var utmGMOB_T: String = "") {

    /**
     * Source is private, so it changes only through this setter and getUtmSource.
     */
    fun setUtmSource(value: String) {
        utmSource = value
    }

    fun getUtmSource() = utmSource
}
