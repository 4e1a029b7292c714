/*
 * Carries one blog B detail, its module title and a tag as a CMS list item; the public fields are
 * set by the constructor, and getViewType is the same constant for every instance.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBlogBDetail;
import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class BlogBCell implements CmsItem<CmsBlogBDetail> {
    public CmsBlogBDetail data;

    public CmsTitle detail;

    public String tag;

    public BlogBCell(CmsBlogBDetail data, CmsTitle detail, String tag) {
        this.data = data;
        this.detail = detail;
        this.tag = tag;
    }

    @Override
    public final int getViewType() {
        // View type 9, for an HTML text block.
        return 9;
    }
}
