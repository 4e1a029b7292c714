/*
 * Holds a notification builder that NotificationBuilders creates for the given context. Callers
 * configure it through the public field.
 */
package com.torlanix;

import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torlanix.notification2.NotificationBuilders;

public final class NotificationHelper {

    public NotificationCompat.Builder notification;

    public NotificationHelper(Context context) {
        this.notification = NotificationBuilders.createNotificationBuilder(context);
    }

}
