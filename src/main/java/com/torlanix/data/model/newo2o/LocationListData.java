/*
 * Wraps the list of stores; getLists returns the List field itself, so changes made through it
 * show in this object.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * The stores of one city/area picker choice.
 */
public class LocationListData {
    public ArrayList<LocationListDataList> List;

    public ArrayList<LocationListDataList> getLists() {
        return List;
    }
}
