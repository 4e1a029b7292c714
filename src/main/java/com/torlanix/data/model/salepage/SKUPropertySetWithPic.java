/*
 * Adds only a picture URL to SKUPropertySet, so it can be passed wherever a SKUPropertySet is
 * expected.
 */
package com.torlanix.data.model.salepage;

/**
 * An SKU joined with the picture shown for it in the SKU dialog.
 */
public class SKUPropertySetWithPic extends SKUPropertySet {
    public String PicUrl;
}
