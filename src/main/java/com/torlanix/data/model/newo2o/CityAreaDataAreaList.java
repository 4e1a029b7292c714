/*
 * Holds one area's id, title and row type in public fields; only Type has a setter, so the type
 * can be changed after the row is read.
 */
package com.torlanix.data.model.newo2o;

/**
 * An area of a city in the picker.
 */
public class CityAreaDataAreaList {
    public int Id;
    public String Title;
    public int Type;

    public int getId() {
        return Id;
    }

    public String getTitle() {
        return Title;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }
}
