/*
 * Wraps one activity's detail model with a highlight flag so it can be a row in the product page
 * lists.
 */
package com.torlanix.product.firstscreen.item;

import com.torlanix.product.ProductItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * One applicable activity (promotion, gift or e-coupon) as a row of the activity list.
 */
public class ProductApplicableActivityModel implements ProductItem {

    public ProductApplicableActivityDetailModel detail;
    /**
     * ApplicableActivityDialog always sets this to true for its rows.
     */
    public boolean highlighted;

    public ProductApplicableActivityModel(ProductApplicableActivityDetailModel detail, boolean highlighted) {
        this.detail = detail;
        this.highlighted = highlighted;
    }
}
