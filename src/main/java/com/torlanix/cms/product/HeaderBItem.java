/*
 * Wraps a CmsHeaderB as a CmsItem that reports view type 1, with the data exposed as a public
 * field.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsHeaderB;

public final class HeaderBItem implements CmsItem<CmsHeaderB> {
    public CmsHeaderB data;

    public HeaderBItem(CmsHeaderB data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
