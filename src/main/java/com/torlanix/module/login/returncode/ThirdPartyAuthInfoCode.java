/*
 * The text a server answer's return code must equal to count as success.
 */
package com.torlanix.module.login.returncode;

/** Return codes of the shop's third-party auth info. */
public final class ThirdPartyAuthInfoCode {
    public static final String SUCCESS = "API0001";
}
