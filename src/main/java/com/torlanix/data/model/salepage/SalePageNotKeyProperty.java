/*
 * Holds a title with its list of text values; both are null until filled.
 */
package com.torlanix.data.model.salepage;

import java.util.List;

/**
 * A descriptive (non-SKU) property of a sale page: its title and values.
 */
public class SalePageNotKeyProperty {
    public String Title;
    public List<String> ContentList;
}
