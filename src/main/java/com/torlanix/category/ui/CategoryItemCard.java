/*
 * Lets a category list bind any of its card layouts the same way: bindData fills in the text,
 * setSoldOut marks the sold-out state, and setPic loads the picture.
 */
package com.torlanix.category.ui;

import com.torlanix.base.views.productinfo.ProductInfoData;
import com.torlanix.base.views.productinfo.ProductInfoNameProvider;
import com.torlanix.base.views.productinfo.SoldOutStatus;

/**
 * A sale page card of a category list: title and prices, the sold-out mark and the picture.
 */
public interface CategoryItemCard {

    /**
     * label and subLabel are the list's name and tag, which the favourite box reports with the
     * product.
     */
    void bindData(ProductInfoData data, String label, String subLabel);

    void setSoldOut(SoldOutStatus soldOutStatus);

    /**
     * The picture's URL is the provider's name.
     */
    void setPic(ProductInfoNameProvider pic);
}
