/*
 * Wraps a CmsBanner as a CmsItem of view type 3; TripleBannerViewHolder casts to it to read the
 * materials.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class TripleBannerItem implements CmsItem<CmsBanner> {
    public CmsBanner data;

    public TripleBannerItem(CmsBanner data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 3;
    }
}
