/*
 * Pairs a push type name with its on/off value in two public fields.
 */
package com.torlanix.data.model.notify;

/**
 * One push switch of the device's profile; type is a PushType name.
 */
public class NotifyProfile {
    public String type;
    public boolean switchValue;
}
