/*
 * Carries a return code and one store's record, which getDatum returns.
 */
package com.torlanix.data.model.newo2o;

/**
 * Answer of getLocationDetail: one store.
 */
public class LocationDetailRoot {
    public String ReturnCode;
    public LocationListDataList Data;

    public LocationListDataList getDatum() {
        return Data;
    }
}
