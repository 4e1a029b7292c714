package com.torlanix.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.TorlaNixApp;

import java.util.UUID;

/**
 * The id this installation reports for itself: made once at random and kept in preferences.
 */
public final class DeviceIdProvider {
    public interface IdSource {
        String getDeviceId();
    }

    private static DeviceIdProvider instance;

    public final IdSource idSource = () -> {
        SharedPreferences preferences = TorlaNixApp.application
                .getSharedPreferences("com.torlanix.device", Context.MODE_PRIVATE);
        String id = preferences.getString("com.torlanix.device.id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("com.torlanix.device.id", id).apply();
        }
        return id;
    };

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }
}
