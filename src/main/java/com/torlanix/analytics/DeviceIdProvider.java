/*
 * A lazily created singleton, guarded by synchronized; its IdSource reads the installation GUID
 * from AppSettings on every call.
 */
package com.torlanix.analytics;

import com.torlanix.AppSettings;

/**
 * Supplies the id this installation is known by to the trackers and the push registration.
 */
public final class DeviceIdProvider {

    private static DeviceIdProvider instance;

    public final IdSource idSource = new IdSource();

    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
        }
        return instance;
    }

    public static final class IdSource {

        /** The GUID the server gave this installation, or "" before it has one. */
        public String getDeviceId() {
            // Uses a fresh AppSettings on each call; if no GUID is stored yet, getGuid creates and
            // stores one.
            String guid = new AppSettings().getGuid();
            return guid == null ? "" : guid;
        }
    }
}
