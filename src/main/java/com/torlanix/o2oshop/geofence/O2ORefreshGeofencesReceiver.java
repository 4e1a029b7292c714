/*
 * Handles two broadcast actions against the local GeoModelCache. The refresh action registers
 * every cached store as a geofence, with one PendingIntent that points back at this receiver with
 * the event action, and then schedules the next refresh. The event action matches the entered
 * fences to cached rows by location id and records their trigger time. The cache is opened for
 * each broadcast and closed at the end of onReceive.
 */
package com.torlanix.o2oshop.geofence;

import android.Manifest;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.torlanix.data.model.o2o.O2OLBSGeoModel;
import com.torlanix.helper.AppUtils;
import com.torlanix.helper.GeofenceRefreshScheduler;
import com.torlanix.o2oshop.geofence.cache.GeoModelCache;

import java.util.ArrayList;
import java.util.List;

/**
 * The store geofences' alarm and events. On the hourly refresh alarm (GeofenceRefreshScheduler) it
 * hands the cached geofences to the location services again and schedules the next refresh; when a
 * geofence is entered it stamps the trigger time of that store's cached rows.
 */
public class O2ORefreshGeofencesReceiver extends BroadcastReceiver {

    /**
     * Both actions are sent to this receiver: the refresh one by the scheduler's alarm, and the
     * event one by the geofencing PendingIntent built in addGeofences.
     */
    public static final String ACTION_REFRESH_GEOFENCES = "com.torlanix.o2oshop.geofence.ACTION_REFRESH_GEOFENCES";
    public static final String ACTION_GEOFENCE_EVENT = "com.torlanix.o2oshop.geofence.ACTION_GEOFENCE_EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeoModelCache cache = new GeoModelCache(context);
        // The rows are loaded before the action is checked, so they are loaded for either action
        // and also for an unknown one.
        List<O2OLBSGeoModel> cached = cache.loadAll();
        if (ACTION_REFRESH_GEOFENCES.equals(intent.getAction())) {
            addGeofences(context, cached);
            // The next refresh is scheduled even when addGeofences returned early, so refreshes
            // keep coming while no geofence could be added.
            GeofenceRefreshScheduler.scheduleGeofenceRefresh(context);
        } else if (ACTION_GEOFENCE_EVENT.equals(intent.getAction())) {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            // Only error-free enter transitions count; exit and dwell events are ignored, and
            // fromIntent may give null for an intent with no geofencing data.
            if (event != null && !event.hasError() && event.getGeofenceTransition() == Geofence.GEOFENCE_TRANSITION_ENTER) {
                List<O2OLBSGeoModel> entered = new ArrayList<>();
                // Each triggering fence is compared with every cached row, so all rows with that
                // location id are stamped; a fence with no cached row adds nothing.
                for (Geofence geofence : event.getTriggeringGeofences()) {
                    for (O2OLBSGeoModel geo : cached) {
                        // buildGeofence uses the location id as the request id.
                        if (String.valueOf(geo.getLocationId()).equals(geofence.getRequestId())) {
                            entered.add(geo);
                        }
                    }
                }
                // Called even when no fence matched, with an empty list.
                cache.updateTriggerTime(entered);
            }
        }
        // Reached on every path, including an action that matches neither constant.
        cache.close();
    }

    /** Without Play services or the location permission there is nothing to hand the geofences to. */
    private static void addGeofences(Context context, List<O2OLBSGeoModel> cached) {
        // An empty cache returns here too, since a GeofencingRequest must hold at least one
        // geofence.
        if (cached.isEmpty() || !AppUtils.isPlayServicesUsable(context)
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // With INITIAL_TRIGGER_ENTER, a device already inside a fence when it is added gets an
        // enter event at once, not only on the next crossing.
        GeofencingRequest.Builder request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        for (O2OLBSGeoModel geo : cached) {
            request.addGeofence(AppUtils.buildGeofence(geo));
        }
        Intent events = new Intent(context, O2ORefreshGeofencesReceiver.class).setAction(ACTION_GEOFENCE_EVENT);
        // FLAG_MUTABLE lets location services add the event extras that GeofencingEvent.fromIntent
        // reads. FLAG_UPDATE_CURRENT keeps one PendingIntent for this target across refreshes and
        // updates its extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2, events,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        LocationServices.getGeofencingClient(context).addGeofences(request.build(), pendingIntent);
    }
}
