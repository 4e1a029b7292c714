/*
 * Holds one group of infos set once in the constructor and read through getters. The list is
 * stored by reference, not copied, so later changes by the caller show through.
 */
package com.torlanix.data.response.welcome;

import java.util.List;

/**
 * One request group of ProductA modules: the infos fetched together, their source type (a
 * ProductAEnum name) and whether the group has been loaded.
 */
public class ProductApiData {
    private List<ProductApiInfo> list;
    private String enumType;
    private boolean loaded;

    public ProductApiData(List<ProductApiInfo> list, String enumType, boolean loaded) {
        this.list = list;
        this.enumType = enumType;
        this.loaded = loaded;
    }

    public List<ProductApiInfo> getList() {
        return list;
    }

    public String getEnumType() {
        return enumType;
    }
}
