/*
 * Singleton that forwards page views and events to a Tracker delegate and reads its timings in
 * whole seconds. Without a delegate the send methods do nothing and the time getters return 0.
 */
package com.torlanix.module.login.manager;

import com.torlanix.module.login.flow.Tracker;

public class LoginTracker {

    public static volatile LoginTracker instance;

    public static LoginTracker getInstance() {
        if (instance == null) {
            synchronized (LoginTracker.class) {
                if (instance == null) {
                    instance = new LoginTracker();
                }
            }
        }

        return instance;
    }

    public Tracker delegate;

    /** Times a registration from its start; null when none runs. */
    public Timer registerTimer;

    public final void trackPage(String path) {
        if (delegate != null) {
            delegate.sendPage(path);
        }
    }

    public final void trackEvent(String category, String action, String label) {
        if (delegate != null) {
            delegate.sendEvent(category, action, label);
        }
    }

    /**
     * valueLong is boxed and passed on as is, so a null value reaches the delegate unchanged.
     */
    public final void trackEventWithValue(String category, String action, String label, Long valueLong) {
        if (delegate != null) {
            delegate.sendEventWithValue(category, action, label, valueLong);
        }
    }

    /**
     * Integer division truncates: 1999 ms gives 1 and 999 ms gives 0, so sub-second times report
     * 0.
     */
    public final long getDurationSeconds() {
        return delegate != null ? delegate.getDurationMillis() / 1000 : 0;
    }

    public final long getIdleSeconds() {
        return delegate != null ? delegate.getIdleMillis() / 1000 : 0;
    }

    public final long getTotalSeconds() {
        return delegate != null ? delegate.getTotalMillis() / 1000 : 0;
    }

    public interface Timer {
        long getElapsedMillis();
    }
}
