/*
 * A holder class that cannot be instantiated; isEnabled always returns true, so any branch on it
 * always takes the enabled path.
 */
package com.torlanix.base.activitystack;

/**
 * Whether the main screen asks the server for versions that force a logout.
 */
public final class ForceLogoutSwitch {

    private ForceLogoutSwitch() {
    }

    public static boolean isEnabled() {
        return true;
    }
}
