/*
 * Wraps a CmsActivityADetail as a CmsItem that reports view type 10; CountdownViewHolder reads its
 * public data field.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsActivityADetail;

public final class ActivityAItem implements CmsItem<CmsActivityADetail> {
    public CmsActivityADetail data;

    public ActivityAItem(CmsActivityADetail data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 10;
    }
}
