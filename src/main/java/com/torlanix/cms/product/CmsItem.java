/*
 * Contract for CMS list entries, which report an integer view type; the implementations here each
 * return a constant.
 */
package com.torlanix.cms.product;

public interface CmsItem<T> {
    int getViewType();
}
