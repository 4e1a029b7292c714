/*
 * Carries one blog article, its module title and a tag as a CMS list item; the public fields are
 * set by the constructor, and the view type is the same for every instance.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBlogItem;
import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class BlogItem implements CmsItem<CmsBlogItem> {
    public CmsBlogItem article;

    public CmsTitle detail;

    public String tag;

    public BlogItem(CmsBlogItem article, CmsTitle detail, String tag) {
        this.article = article;
        this.detail = detail;
        this.tag = tag;
    }

    @Override
    public final int getViewType() {
        // View type 8, for a blog card.
        return 8;
    }
}
