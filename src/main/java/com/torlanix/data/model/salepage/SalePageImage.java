/*
 * Public-field record: a picture URL and the SKU property name set string linked to it.
 */
package com.torlanix.data.model.salepage;

/**
 * One picture of a sale page.
 */
public class SalePageImage {
    public String PicUrl;
    public String SKUPropertyNameSet;
}
