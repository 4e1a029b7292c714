/*
 * Success and error texts a token login answer's code is compared with.
 */
package com.torlanix.module.login.returncode;

/** Return codes of the third-party member's login with its token. */
public final class ThirdPartyMemberLoginCode {
    public static final String SUCCESS = "API3121";
    public static final String ERROR = "API3129";
}
