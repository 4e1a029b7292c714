/*
 * Sets a one-shot alarm that broadcasts the geofence refresh action to O2ORefreshGeofencesReceiver
 * one hour from now, replacing any alarm set earlier for the same intent.
 */
package com.torlanix.helper;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torlanix.o2oshop.geofence.O2ORefreshGeofencesReceiver;

import java.util.Calendar;

public final class GeofenceRefreshScheduler {
    public static void scheduleGeofenceRefresh(Context context) {
        Calendar firingCal = Calendar.getInstance();
        firingCal.add(Calendar.HOUR, 1);

        Intent intent = new Intent(context, O2ORefreshGeofencesReceiver.class);
        intent.setAction(O2ORefreshGeofencesReceiver.ACTION_REFRESH_GEOFENCES);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling first drops a pending alarm with the same request code and intent, so
        // repeated calls leave a single alarm.
        alarmManager.cancel(pendingIntent);

        // On M and later, setExactAndAllowWhileIdle lets the alarm fire during Doze. From KitKat,
        // set is inexact, so setExact keeps the timing. RTC_WAKEUP wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(), pendingIntent);
        }
    }
}
