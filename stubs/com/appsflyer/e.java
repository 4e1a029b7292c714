// Stand-in for com.appsflyer.e, AppsFlyer SDK's minified main class (the name exists in no release on
// Maven Central). No network: tracked in-app events are kept in trackedEvents so tests can read them.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class e {

    public static final List<Map.Entry<String, Map<String, Object>>> trackedEvents = new ArrayList<>();

    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    /** Sets the currency code sent with revenue events. */
    public static void a(String currencyCode) {
    }

    /** Sets an SDK property. */
    public static void a(String key, String value) {
    }

    /** Starts tracking for the app with the AppsFlyer dev key. */
    public void a(Application application, String devKey) {
    }

    /** Tracks the app's launch from the given application (deep link data). */
    public void a(Application application) {
    }

    /** Tracks an in-app event. */
    public void a(Context context, String eventName, Map<String, Object> eventValues) {
        Map<String, Object> values = eventValues == null ? new HashMap<String, Object>() : new HashMap<>(eventValues);
        synchronized (trackedEvents) {
            trackedEvents.add(new AbstractMap.SimpleEntry<>(eventName, values));
        }
    }
}
