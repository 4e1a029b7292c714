/*
 * The constructor makes a header, fromActivities a non-header counting the list; only a header
 * with a positive count asks for the more link and dialog.
 */
package com.torlanix.product.firstscreen.model;

import com.torlanix.product.ProductItem;

import java.util.List;

/**
 * The applicable-activities header: how many activities the page has. The header row shows the
 * "more" link and opens the activity dialog; the row made from the activities themselves does not.
 */
public class ProductMoreCountModel implements ProductItem {

    public int count;
    private boolean isHeader = true;

    public ProductMoreCountModel(int count) {
        this.count = count;
    }

    public static ProductMoreCountModel fromActivities(List<ProductApplicableActivityDetailModel> activities) {
        ProductMoreCountModel model = new ProductMoreCountModel(activities.size());
        // A non-header never shows more, whatever the count.
        model.isHeader = false;
        return model;
    }

    public final boolean shouldShowMore() {
        // E.g. a header with count 0 gives false, with count 3 gives true.
        return isHeader && count > 0;
    }

    public final boolean shouldShowDialog() {
        return shouldShowMore();
    }
}
