/*
 * Settings are matched by Name, a plain string. IsEnable is a primitive, so a setting with no flag
 * reads as off.
 */
package com.torlanix.data.model.memberzone;

/**
 * One member-zone setting of the shop (e.g. RegularPurchase) and whether it is on.
 */
public class MemberzoneSettingList {
    private String Name;
    private boolean IsEnable;

    public String getName() {
        return Name;
    }

    public boolean isEnable() {
        return IsEnable;
    }
}
