/*
 * Sends a tick once per second to registered observers. Registering the first observer starts a
 * Timer whose CountdownTask sends message 1 to the handler. The handler passes the current time to
 * each observer that is still reachable. Unregistering the last observer cancels the timer, and a
 * later registration starts a new one.
 */
package com.torlanix.base.utils.countdown;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class CountdownManager {
    private boolean running = false;
    /**
     * Built on the looper of the constructing thread, so the manager must be created on a thread
     * that has a looper, such as the main thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Date now = new Date(System.currentTimeMillis());
                long nowMillis = now.getTime();
                // 1 second => notify all
                for (int i = 0; i < observers.size(); i++) {
                    final CountdownObserver observer = observers.get(i).get();
                    // Observers already collected by the garbage collector are skipped, but their
                    // references stay in the list.
                    if (observer != null) {
                        observer.onTick(nowMillis);
                    }
                }
            }
            return false;
        }
    });

    // receivers of the per-second event
    private ArrayList<WeakReference<CountdownObserver>> observers = new ArrayList<WeakReference<CountdownObserver>>();



    private Timer timer;

    public final void registerObserver(final WeakReference<CountdownObserver> observer) {
        if (observers == null) {
            observers = new ArrayList<WeakReference<CountdownObserver>>();
        }
        // WeakReference does not override equals, so duplicates and removals are matched by
        // reference identity: unregister must pass the same WeakReference instance that was
        // registered.
        if (!observers.contains(observer)) {
            observers.add(observer);
            if(observers.isEmpty() == false && running == false){
                timer = new Timer();
                //將handler交給timer，每1秒就送一個handler的message
                timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
                running = true;
            }
        } else {
            new StringBuilder("CountdownObserver: ").append(observer.toString()).append(" ALREADY REGISTER!!");
        }
    }

    public final void unregisterObserver(final WeakReference<CountdownObserver> observer) {
        if (observers != null && observers.contains(observer)) {
            observers.remove(observer);
            if(observers.isEmpty() == true && running == true){
                if(timer != null){
                    timer.cancel();
                }
                running = false;
            }
        }
    }
}
