/*
 * Reports whether Google Play services are usable on this device, true only when the availability
 * check returns ConnectionResult.SUCCESS.
 */
package com.torlanix.base.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public final class GooglePlayChecker {

    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
