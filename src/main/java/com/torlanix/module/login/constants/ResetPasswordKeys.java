/*
 * Holds five API322x code strings and seven extra keys for resetting a password; six of the keys
 * share their values with RegisterKeys.
 */
package com.torlanix.module.login.constants;

public final class ResetPasswordKeys {

    public static String apiCode3221 = "API3221";
    public static String apiCode3222 = "API3222";
    public static String apiCode3223 = "API3223";
    public static String apiCode3224 = "API3224";
    public static String apiCode3229 = "API3229";

    public static String extraCellphone = "com.torlanix.extra.cellphone";
    public static String extraShopId = "com.torlanix.extra.shopid";
    /**
     * Among these key classes only this one defines the code key.
     */
    public static String extraCode = "com.torlanix.extra.code";
    public static String extraToken = "com.torlanix.extra.token";
    public static String extraSource = "com.torlanix.extra.source";
    public static String extraDevice = "com.torlanix.extra.device";
    public static String extraAppVer = "com.torlanix.extra.appver";
}
