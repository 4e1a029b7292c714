/*
 * Return code texts a login answer can carry, compared by equals with the answer's code.
 */
package com.torlanix.module.login.returncode;

/** Return codes of the third-party (shop account) login. */
public final class ThirdPartyLoginCode {
    public static final String SUCCESS = "API3111";
    public static final String PHONE_VERIFY = "API3112";
    public static final String ALERT = "API3113";
    public static final String ERROR = "API3119";
}
