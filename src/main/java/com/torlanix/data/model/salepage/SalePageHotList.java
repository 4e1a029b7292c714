/*
 * Keeps the hot list as a list of lists, read from the Data key.
 */
package com.torlanix.data.model.salepage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The hot-selling sale pages of a category, shown under a sale page; grouped in lists as the
 * server sends them.
 */
public class SalePageHotList {

    /**
     * Starts as an empty list, so an object built without setting data gives an empty outer list
     * rather than null.
     */
    @SerializedName("Data")
    public ArrayList<ArrayList<SalePageShort>> data = new ArrayList<>();
}
