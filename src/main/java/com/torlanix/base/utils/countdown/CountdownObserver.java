/*
 * Receives each countdown tick with the current time in epoch milliseconds.
 */
package com.torlanix.base.utils.countdown;

public interface CountdownObserver {

    void onTick(long time);
}
