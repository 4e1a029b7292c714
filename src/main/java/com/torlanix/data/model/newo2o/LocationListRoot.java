/*
 * Carries a return code and the store list data, which getLocationListData returns.
 */
package com.torlanix.data.model.newo2o;

/**
 * Answer of getLocationList: the stores under the city/area picker's choice.
 */
public class LocationListRoot {
    public String ReturnCode;
    public LocationListData Data;

    public LocationListData getLocationListData() {
        return Data;
    }
}
