/*
 * Holds a public return code and the keyword strings, in the order they were stored.
 */
package com.torlanix.data.model.search;

import java.util.ArrayList;

/**
 * Answer of getShopHotKeywords: the shop's most searched keywords.
 */
public class ShopHotKeywordList {
    public String ReturnCode;
    public ArrayList<String> Data;
}
