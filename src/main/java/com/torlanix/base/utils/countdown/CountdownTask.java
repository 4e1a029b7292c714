/*
 * Runs on the Timer thread and posts message 1 to the manager's handler, moving each tick onto
 * that handler's thread.
 */
package com.torlanix.base.utils.countdown;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    private final CountdownManager manager;

    CountdownTask(CountdownManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.handler.sendEmptyMessage(1);
    }
}
