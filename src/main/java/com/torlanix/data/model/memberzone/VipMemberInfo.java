/*
 * Holds a full name and a gender code stored as a long; both are read-only here.
 */
package com.torlanix.data.model.memberzone;

/**
 * The member's personal info.
 */
public class VipMemberInfo {

    private String FullName;
    private long Gender;

    public String getFullName() {
        return FullName;
    }

    public long getGender() {
        return Gender;
    }
}
