/*
 * The fields take the JSON key names. getDistrictLists returns the DistrictList field as parsed,
 * in order, and it may be null.
 */
package com.torlanix.data.model.memberzone;

import java.util.List;

/**
 * A city and its districts (with zip codes), for the address pickers.
 */
public class CityArea {
    private String City;
    private List<DistrictList> DistrictList;

    public String getCity() {
        return City;
    }

    public List<DistrictList> getDistrictLists() {
        return DistrictList;
    }
}
