/*
 * Wraps a CmsHeaderA as a CmsItem that reports view type 0, with the data exposed as a public
 * field.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsHeaderA;

public final class HeaderAItem implements CmsItem<CmsHeaderA> {
    public CmsHeaderA data;

    public HeaderAItem(CmsHeaderA data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
