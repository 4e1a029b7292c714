/*
 * Contract for views that accept a list of product image URLs and a sale page id.
 */
package com.torlanix.base.views.productinfo;

import java.util.List;

public interface ProductImageConfigurable {
    void setImageUrls(List<String> imageUrls);
    void setSalePageId(String salePageId);
}
