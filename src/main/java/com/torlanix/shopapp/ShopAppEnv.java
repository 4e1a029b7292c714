/*
 * Holds one process-wide flag that starts false; code elsewhere assigns the public field directly,
 * and isCrmEnabled() only reads it back.
 */
package com.torlanix.shopapp;

/**
 * The shop's contract settings the app runs under, as the welcome page read them.
 */
public final class ShopAppEnv {
    /** Whether the shop has the CRM (member tiers) contract. */
    public static boolean crmEnabled;

    private ShopAppEnv() {
    }

    public static boolean isCrmEnabled() {
        return crmEnabled;
    }
}
