/*
 * An eagerly created singleton holding one fixed shop id; the field is final and set inline, so
 * every read sees 1327.
 */
package com.torlanix.base.config;

/**
 * The shop this app is built for.
 */
public final class NyConfig {
    private static final NyConfig instance = new NyConfig();

    /** The shop's id, the one the code elsewhere passes as the literal 1327. */
    public final int shopId = 1327;

    public static NyConfig getInstance() {
        return instance;
    }
}
