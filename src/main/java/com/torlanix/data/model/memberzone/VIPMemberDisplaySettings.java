/*
 * Reply wrapper whose Data holds the member zone's four display flags.
 */
package com.torlanix.data.model.memberzone;

/**
 * Reply of what the member zone shows.
 */
public class VIPMemberDisplaySettings {
    public String ReturnCode;
    public String Message;
    public VIPMemberDisplaySettingsData Data;
}
