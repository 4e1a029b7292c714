/*
 * Holds named strings for binding a phone: five codes of the form API32xx and three extra keys
 * whose values match the same-named keys in RegisterKeys.
 */
package com.torlanix.module.login.constants;

public final class BindPhoneKeys {

    public static String apiCode3211 = "API3211";
    public static String apiCode3212 = "API3212";
    public static String apiCode3213 = "API3213";
    public static String apiCode3214 = "API3214";
    public static String apiCode3219 = "API3219";

    public static String extraToken = "com.torlanix.extra.token";
    public static String extraCellphone = "com.torlanix.extra.cellphone";
    public static String extraShopId = "com.torlanix.extra.shopid";
}
