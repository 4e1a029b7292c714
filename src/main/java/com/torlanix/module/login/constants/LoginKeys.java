/*
 * Holds the login id, password and shop id extra keys and four API320x code strings; extraShopId
 * has the same value as in BindPhoneKeys, RegisterKeys and ResetPasswordKeys.
 */
package com.torlanix.module.login.constants;

public final class LoginKeys {

    public static String extraLoginId = "com.torlanix.extra.loginId";
    public static String extraPassword = "com.torlanix.extra.password";
    public static String extraShopId = "com.torlanix.extra.shopid";

    public static String apiCode3201 = "API3201";
    public static String apiCode3202 = "API3202";
    public static String apiCode3203 = "API3203";
    public static String apiCode3209 = "API3209";
}
