/*
 * Holds the single code string API3261.
 */
package com.torlanix.module.login.constants;

public final class VerifyCodeKeys {

    public static String apiCode3261 = "API3261";
}
