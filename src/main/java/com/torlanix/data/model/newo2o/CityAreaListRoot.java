/*
 * Carries the return code and the picker data; getCityAreaListData returns the Data field.
 */
package com.torlanix.data.model.newo2o;

/**
 * The cities and areas that have stores, for the store list's city/area picker.
 */
public class CityAreaListRoot {
    public String ReturnCode;
    public CityAreaListData Data;

    public CityAreaListData getCityAreaListData() {
        return Data;
    }
}
