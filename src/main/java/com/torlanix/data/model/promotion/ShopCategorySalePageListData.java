/*
 * Read-only holder made of private fields with getters and no setters, so only reflective filling
 * can set them.
 */
package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * A shop category of a promotion with its sale pages and how its list is shown.
 */
public class ShopCategorySalePageListData {
    private int ParentCategoryId;
    private String Name;
    private String Listmode;
    /**
     * Data holds the category's sale pages as SalePageShort and stays null when nothing fills it.
     */
    private ArrayList<SalePageShort> Data;

    public int getParentCategoryId() {
        return ParentCategoryId;
    }

    public String getName() {
        return Name;
    }

    public String getListmode() {
        return Listmode;
    }

    public ArrayList<SalePageShort> getData() {
        return Data;
    }
}
