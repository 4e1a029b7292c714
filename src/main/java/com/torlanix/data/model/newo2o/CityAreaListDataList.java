/*
 * Holds one city row of the picker: its id, its title, its Type and its areas. Id, Title and Type
 * have setters, so a row can be built or changed in code, for example a row of Type 0.
 * getCityAreaDataAreaLists returns the AreaList field itself, so changes to the list show in the
 * row.
 */
package com.torlanix.data.model.newo2o;

import java.util.ArrayList;

/**
 * A city of the picker with its areas; Type tells the picker's rows apart (0 all stores, 1 city,
 * 2 area, 3 abroad).
 */
public class CityAreaListDataList {
    public int Id;
    public String Title;
    public int Type;
    public ArrayList<CityAreaDataAreaList> AreaList;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public ArrayList<CityAreaDataAreaList> getCityAreaDataAreaLists() {
        return AreaList;
    }
}
