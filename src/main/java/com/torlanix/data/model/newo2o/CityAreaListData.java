/*
 * Holds the list of cities, each with its own areas, and a flag for stores abroad; getLists
 * returns the List field itself, not a copy.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * The cities (each with its areas), and whether there are stores abroad.
 */
public class CityAreaListData {
    public ArrayList<CityAreaListDataList> List;
    public boolean IsOverseaLocationExist;

    public ArrayList<CityAreaListDataList> getLists() {
        return List;
    }

    public boolean isOverseaLocationExist() {
        return IsOverseaLocationExist;
    }
}
