/*
 * Gson reply read by field name; Data is null when the key is absent.
 */
package com.torlanix.data.model.category;

import java.util.ArrayList;

/**
 * Answer of getShopCategoryList: the shop's category tree that the side menu lists.
 */
public class ShopCategoryList {
    public String ReturnCode;
    public ArrayList<Category> Data;
}
