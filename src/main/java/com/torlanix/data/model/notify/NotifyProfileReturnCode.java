/*
 * Carries a return code and a ProfileData whose public list holds one NotifyProfile per push
 * switch.
 */
package com.torlanix.data.model.notify;

import java.util.ArrayList;

/**
 * The device's push profile as the server answers it, and as it is sent back when a switch changes.
 */
public class NotifyProfileReturnCode {
    public String ReturnCode;
    public ProfileData Data;

    public static class ProfileData {
        public ArrayList<NotifyProfile> APPPushProfileList;
    }
}
