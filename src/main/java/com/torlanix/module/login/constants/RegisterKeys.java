/*
 * Holds six extra keys and five API323x code strings for registration, all public and static; the
 * cellphone, shop id and token keys match those in BindPhoneKeys.
 */
package com.torlanix.module.login.constants;

public final class RegisterKeys {

    public static String extraCellphone = "com.torlanix.extra.cellphone";
    public static String extraShopId = "com.torlanix.extra.shopid";
    public static String extraToken = "com.torlanix.extra.token";
    /**
     * Source, device and app version keys carry the same values as in ResetPasswordKeys, so
     * changing one here alone makes the two classes differ.
     */
    public static String extraSource = "com.torlanix.extra.source";
    public static String extraDevice = "com.torlanix.extra.device";
    public static String extraAppVer = "com.torlanix.extra.appver";

    public static String apiCode3231 = "API3231";
    public static String apiCode3232 = "API3232";
    public static String apiCode3233 = "API3233";
    public static String apiCode3234 = "API3234";
    public static String apiCode3239 = "API3239";
}
