/*
 * Two public strings: a status value and the message shown while the app is offline.
 */
package com.torlanix.data.model.openapp;

/**
 * The app's server status: Status and, while it is offline, the message to show.
 */
public class AppNotificationData {
    public String Status;
    public String OfflineMessage;
}
