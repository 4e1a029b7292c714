/*
 * Holds the two code strings API3251 and API3259.
 */
package com.torlanix.module.login.constants;

public final class SetPasswordKeys {

    public static String apiCode3251 = "API3251";
    public static String apiCode3259 = "API3259";
}
