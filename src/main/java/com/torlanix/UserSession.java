/*
 * Built eagerly as a single instance. Its three time getters all return System.currentTimeMillis,
 * so they agree and follow the device's wall clock, including when the user changes it.
 */
package com.torlanix;

/**
 * The current session's clock: the time the coupon and promotion rules compare against.
 */
public class UserSession {
    private static final UserSession instance = new UserSession();

    public static UserSession getInstance() {
        return instance;
    }

    public long getTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getCurrentTime() {
        return getTimeMillis();
    }

    public long getCurrentTimestamp() {
        return getTimeMillis();
    }
}
