/*
 * A single nullable status string with no default, so it must be passed.
 */
package com.torlanix.data.response.welcome

data class LoginMemberStatus(
        var status: String?
)
