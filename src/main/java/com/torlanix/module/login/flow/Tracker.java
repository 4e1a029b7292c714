/*
 * Page and event reports sit beside three millisecond timer readings and stop; only
 * sendEventWithValue carries a number, and it is a boxed Long.
 */
package com.torlanix.module.login.flow;

/**
 * Analytics of the login screens, with the timers of the login run.
 */
public interface Tracker {
    void sendPage(String path);

    void sendEvent(String category, String action, String label);

    void sendEventWithValue(String category, String action, String label, Long value);

    long getDurationMillis();

    long getIdleMillis();

    long getTotalMillis();

    void stop();
}
