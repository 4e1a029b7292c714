/*
 * Keeps one armed time between calls to execute.
 */
package com.torlanix;

import android.os.SystemClock;

/**
 * Back on a top-level screen: the first press only arms, a second press within two seconds runs
 * the exit action.
 */
final class BackPressState {

    private static final long WINDOW_MILLIS = 2000L;

    /**
     * Starts at minus the window so the first press only arms. Example: arming at 10000 and
     * pressing again at 11500 gives 1500 < 2000, so it exits, and the reset makes the next press
     * arm again.
     */
    private long armedAt = -WINDOW_MILLIS;

    final void execute(Runnable exit) {
        long now = SystemClock.elapsedRealtime();
        if (now - armedAt < WINDOW_MILLIS) {
            armedAt = -WINDOW_MILLIS;
            exit.run();
        } else {
            armedAt = now;
        }
    }
}
