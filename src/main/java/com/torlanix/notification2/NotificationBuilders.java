/*
 * Returns a NotificationCompat.Builder preset with the app's small icon, the current time, default
 * lights and vibration, an explicit vibrate and light pattern, and auto-cancel; callers add the
 * content.
 */
package com.torlanix.notification2;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.torlanix.AppResources;

public final class NotificationBuilders {

    public static NotificationCompat.Builder createNotificationBuilder(Context context) {

        return new NotificationCompat.Builder(context)
                .setSmallIcon(AppResources.DrawableResources.ic_notification)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE)
                .setVibrate(new long[] {
                        0, 300
                }).setLights(0xFF00FF00, 300, 1000)
                .setAutoCancel(true);
    }
}
