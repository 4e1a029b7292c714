/*
 * Wraps a Google Play Services location client as a lazily created singleton. requestLocation
 * stores a callback and, if fine-location permission is granted, connects the client. onConnected
 * then starts high-accuracy updates every 10 seconds and tells the callback. Each update is kept
 * as the last location, and getLocation returns fixed coordinates until the first update arrives.
 * There is one callback slot, so each new requestLocation replaces the previous callback, and
 * release() disconnects and clears it.
 */
package com.torlanix.base.activitystack;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.PermissionChecker;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.GooglePlayChecker;
import com.torlanix.base.utils.date.DateUtils;

import java.util.List;

/**
 * The provider use for get {@link Location} obj from {@link GoogleApiClient}.
 */
public class LocationProvider implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {
    /**
     * Volatile so the double-checked locking in getInstance never shares a half-built instance.
     */
    private static volatile LocationProvider instance;
    /**
     * Used as both the normal and the fastest update interval, so updates come about every 10
     * seconds.
     */
    private static final long interval =  DateUtils.secondsToMillis(10L);
    private Location lastLocation;
    private GoogleApiClient client;
    private LocationCallback listener;

    public static LocationProvider getInstance() {
        if (instance == null) {
            synchronized (LocationProvider.class) {
                if (instance == null) {
                    instance = new LocationProvider();
                }
            }
        }
        return instance;
    }

    private LocationProvider() {

        // When Play Services is unavailable the client stays null, and every connect, start and
        // stop call then does nothing.
        Context context = ResourceProxy.getInstance().getContext();
        if (GooglePlayChecker.isGooglePlayAvailable(context)) {
            client =
                    new GoogleApiClient.Builder(context).addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
        }
    }

    public static boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) ResourceProxy.getInstance().getContext().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = lm.getProviders(true);
        for (String provider : providers){
            // Matches by substring over enabled providers only, so location counts as on if any
            // enabled provider name contains "gps" or "network".
            if (provider.indexOf("gps") >= 0 || provider.indexOf("network") >= 0){
                return true;
            }
        }
        return false;
    }

    public final Location getLocation() {
        // hasLocation() tells callers whether they are getting a real fix or these fixed
        // coordinates.
        if (lastLocation == null) {
            // Fallback location when none has been received yet
            Location location = new Location("gps");
            location.setLatitude(25.038141);
            location.setLongitude(121.550246);
            return location;
        }
         return lastLocation;
    }

     public final boolean hasLocation() {
         return lastLocation != null;
     }


    private boolean isClientConnected() {
        return client != null && client.isConnected();
    }

    public final void disconnect() {
        if (client != null && isClientConnected()) {
            LocationServices.FusedLocationApi
                    .removeLocationUpdates(client, this);
            client.disconnect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (listener != null) {
            listener.onLocationError();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Updates have to start here because startLocationUpdates does nothing until the client
     * reports it is connected.
     */
    @Override
    public void onConnected(Bundle connectionHint) {
        // Once connected with google api, get the location
        startLocationUpdates();
        if (listener != null) {
            listener.onClientConnected();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Saved before the callback runs, so getLocation() already returns the new fix inside
        // onLocationUpdated.
        lastLocation = location;
        if (listener != null) {
            listener.onLocationUpdated(location);
        }
    }

    public final void startLocationUpdates() {
        if (client != null && isClientConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(client, createLocationRequest(), this);
        }
    }

    private static LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(interval);
        mLocationRequest.setFastestInterval(interval);
        return mLocationRequest;
    }

    public final void stopLocationUpdates() {
        if (client != null && isClientConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        }
    }

    /**
     * The callback is stored even without permission, but then no connection is made and none of
     * its methods is called.
     */
    public final void requestLocation(LocationCallback locationCallback) {
        this.listener = locationCallback;

        boolean hasPermission = PermissionChecker.checkSelfPermission(ResourceProxy.getInstance().getContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED;

        // If the client is already connected, the callback is told at once; otherwise
        // onClientConnected arrives later through onConnected.
        if (hasPermission) { //有位置權限
            if (isClientConnected()) {
                if (listener != null) {
                    listener.onClientConnected();
                }
            } else {
                if (client != null) {
                    client.connect();
                }
            }
        }
    }

    /**
     * Clearing the listener after disconnecting means no callbacks arrive after release.
     */
    public final void release() {
        disconnect();
        listener = null;
    }

    public interface LocationCallback {
        void onClientConnected();

        void onLocationUpdated(Location location);

        void onLocationError();
    }
}
