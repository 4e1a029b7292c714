/*
 * Turns a link into a UTMInfo by taking its query text, splitting it into key=value pairs and
 * copying each recognized UtmKey value into the matching field. Null comes back for an empty link
 * or one with no "=" and no "%3D".
 */
package com.torlanix.base.utils.campaign

import android.net.Uri
import com.torlanix.base.utils.campaign.UtmKey.*
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URLDecoder

object UtmParser {

    @JvmStatic
    fun parseUtm(uri: Uri): UTMInfo? {
        val utmInfo = UTMInfo()
        var queryString = uri.toString()

        if (queryString.isEmpty()) {
            return null
        }

        // Without a "?" the whole string is treated as the query; with several, only the text
        // between the first and second is kept.
        if (queryString.contains("?") && queryString.split("?").size > 1) {
            queryString = queryString.split("?")[1]
        }

        // An encoded "=" makes the whole query decoded first, so utm_source%3Dmail%26utm_term%3Dx
        // yields two pairs.
        if (queryString.contains("%3D")) {
            try {
                queryString = URLDecoder.decode(queryString, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                return null
            }

        } else if (!queryString.contains("=")) {
            return null
        }

        val stringPairs = queryString.split("&")
        for (pair in stringPairs) {
            val stringKeyValuePairs = pair.split("=")
            // Parts such as "utm_term" or "a=b=c" are skipped.
            if (stringKeyValuePairs.size != 2) {
                continue
            }

            val key = stringKeyValuePairs[0]
            val value = stringKeyValuePairs[1]

            // Keys match case-sensitively, unknown keys are ignored, and a repeated key keeps its
            // last value.
            when (key) {
                UTM_CAMPAIGN.value -> utmInfo.utmCampaign = value
                UTM_SOURCE.value -> utmInfo.setUtmSource(value)
                UTM_MEDIUM.value -> utmInfo.utmMedium = value
                UTM_CONTENT.value -> utmInfo.utmContent = value
                UTM_TERM.value -> utmInfo.utmTerm = value
                ACLID.value -> utmInfo.utmACLID = value
                CP1.value -> utmInfo.utmCP1 = value
                DCLID.value -> utmInfo.utmDCLID = value
                GCLID.value -> utmInfo.utmGCLID = value
                UTM_ID.value -> utmInfo.utmID = value
                ANID.value -> utmInfo.utmANID = value
                GMOB_T.value -> utmInfo.utmGMOB_T = value
            }
        }

        // Fall back to the host of the url when no source is given
        if (utmInfo.getUtmSource().isEmpty()) {
            // Throws URISyntaxException if the string is not a valid URI. A link with no host, such
            // as a custom-scheme deep link, keeps the empty source.
            val host = URI(uri.toString()).host
            utmInfo.setUtmSource(host ?: "")
        }

        return utmInfo
    }

}
