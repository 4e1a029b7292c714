package com.torlanix.product.secondscreen.model;

import com.torlanix.product.ProductItem;

/**
 * This class is purposed to keep the product content as String.
 */
public class WebContentItem implements ProductItem {
    public String content;

    /**
     * The content string is stored as passed, without any parsing or escaping.
     */
    public WebContentItem(String productContent) {
        this.content = productContent;
    }
}
