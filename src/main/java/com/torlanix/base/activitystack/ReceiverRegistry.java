package com.torlanix.base.activitystack;

import android.content.BroadcastReceiver;
import android.content.Context;

/**
 * Holds a {@link BroadcastReceiver} that forwards broadcasts to a {@link ReceiverCallback}.
 */
public final class ReceiverRegistry {
    /**
     * Null until assigned; this class neither registers nor unregisters it.
     */
    public BroadcastReceiver receiver;

    public interface ReceiverCallback {
        void onReceived(Context context);
    }
}
