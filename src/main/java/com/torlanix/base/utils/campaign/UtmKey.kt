/*
 * Lists the query parameter names UtmParser recognizes; each constant's value is the exact,
 * case-sensitive key compared against a link's parameters.
 */
package com.torlanix.base.utils.campaign

enum class UtmKey(val value: String) {
    DCLID(value = "dclid"),
    UTM_SOURCE(value = "utm_source"),
    GCLID(value = "gclid"),
    ACLID(value = "aclid"),
    UTM_CAMPAIGN(value = "utm_campaign"),
    UTM_MEDIUM(value = "utm_medium"),
    UTM_TERM(value = "utm_term"),
    UTM_CONTENT(value = "utm_content"),
    UTM_ID(value = "utm_id"),
    ANID(value = "anid"),
    GMOB_T(value = "gmob_t"),
    CP1(value = "cp1")
}
