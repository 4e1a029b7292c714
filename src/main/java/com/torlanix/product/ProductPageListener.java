/*
 * Lets the first screen report a SKU row tap, with the page data, to its host.
 */
package com.torlanix.product;

import com.torlanix.data.model.salepagev2info.SalePageWrapper;

/**
 * Host of the product page's first screen: told when the SKU row is tapped.
 */
public interface ProductPageListener {

    void onSkuSelected(SalePageWrapper salePageWrapper);
}
