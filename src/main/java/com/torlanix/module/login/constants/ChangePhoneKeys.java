/*
 * Holds four code strings, API3241 to API3243 and API3249, and no extra keys.
 */
package com.torlanix.module.login.constants;

public final class ChangePhoneKeys {

    public static String apiCode3241 = "API3241";
    public static String apiCode3242 = "API3242";
    public static String apiCode3243 = "API3243";
    public static String apiCode3249 = "API3249";
}
