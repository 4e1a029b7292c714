/*
 * Stores the status string exactly as given; it is not checked against the two values named above.
 */
package com.torlanix.event;

/**
 * Posted when the location wizard's wait ends: whether the store's beacon was seen
 * ("bluetoothIsConnect") or not ("bluetoothIsDisconnect").
 */
public class LocationWizardConnectEvent {

    private final String currentStatus;

    public LocationWizardConnectEvent(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
