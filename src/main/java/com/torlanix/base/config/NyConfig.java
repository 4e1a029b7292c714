package com.torlanix.base.config;

/**
 * The app's fixed settings: the shop it is built for (the id the code also writes as 1327).
 */
public final class NyConfig {
    private static final NyConfig instance = new NyConfig();

    public final int shopId = 1327;

    public static NyConfig getInstance() {
        return instance;
    }
}
