/*
 * Read-only holder with getters; Name and LocationName stay null and isHasRefereeMan stays false
 * when nothing fills them.
 */
package com.torlanix.data.model.referee;

/**
 * The member's referee (name and store); IsHasRefereeMan is false when none is bound.
 */
public class HasRefereeInfo {

    private String Name;
    private String LocationName;
    private boolean IsHasRefereeMan;

    public String getName() {
        return Name;
    }

    public String getLocationName() {
        return LocationName;
    }

    public boolean isHasRefereeMan() {
        return IsHasRefereeMan;
    }
}
