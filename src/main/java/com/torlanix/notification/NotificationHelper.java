package com.torlanix.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.torlanix.AppResources;

/**
 * Static-only helper that registers the notification channel.
 */
public final class NotificationHelper {

	/**
	 * create notification channel is required in Android 8.0+
	 * @param context
	 */
	public static void createNotificationChannel(Context context) {
		// Create the NotificationChannel, but only on API 26+ because
		// the NotificationChannel class is new and not in the support library
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = context.getString(AppResources.StringIds.channel_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			// The channel id is what later notifications post to; changing it registers a new,
			// separate channel.
			NotificationChannel channel = new NotificationChannel("torlanix-notification", name, importance);
			// Register the channel with the system; you can't change the importance
			// or other notification behaviors after this
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
			// Calling this again with the same id does not reset user-changed importance, so it
			// can run on every start.
			notificationManager.createNotificationChannel(channel);
		}
	}
}
