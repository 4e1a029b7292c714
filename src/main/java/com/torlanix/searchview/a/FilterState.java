/*
 * Holds one set of search-filter choices: price bounds as text, the selected pay and shipping
 * tags, and the chosen category with its parent and level.
 */
package com.torlanix.searchview.a;

import java.util.ArrayList;

public final class FilterState {
    public String minPrice = "";
    public String maxPrice = "";

    // selected data
    public ArrayList<String> selectedPayTags = new ArrayList<>();
    public ArrayList<String> selectedShippingTags = new ArrayList<>();
    public int categoryId = 0;
    public int categoryParentId = -1;
    public int categoryLevel = -1;

    /**
     * Appends without clearing or removing duplicates, so to replace the list a caller clears it
     * first, as reset() does.
     */
    public final void addPayTags(ArrayList<String> payType) {
        this.selectedPayTags.addAll(payType);
    }

    public final void addShippingTags(ArrayList<String> shippingType) {
        this.selectedShippingTags.addAll(shippingType);
    }

    /**
     * Reset changes not include categoryId, parentCategoryId, categoryLevel
     */
    public final void reset() {
        minPrice = "";
        maxPrice = "";
        if (selectedPayTags != null) {
            selectedPayTags.clear();
        }
        if (selectedShippingTags != null) {
            selectedShippingTags.clear();
        }
    }
}
