/*
 * A BroadcastReceiver that hands every broadcast to the ReceiverRegistry.ReceiverCallback it was
 * built with, passing the activity captured at construction.
 */
package com.torlanix.base.activitystack;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityCallbackReceiver extends BroadcastReceiver {

    final ReceiverRegistry registry;
    final ReceiverRegistry.ReceiverCallback callback;
    final Activity activity;

    /**
     * All three references are held for the receiver's lifetime; onReceive uses the callback and
     * the activity.
     */
    public ConnectivityCallbackReceiver(ReceiverRegistry registry, ReceiverRegistry.ReceiverCallback callback, Activity activity) {
        this.registry = registry;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Passes the captured activity rather than the broadcast's context and ignores the intent,
        // so every broadcast triggers the same callback.
        callback.onReceived(activity);
    }
}
