/*
 * Wraps a CmsBanner as a CmsItem of view type 4; QuadBannerViewHolder casts to it to read the
 * banner.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class QuadBannerItem implements CmsItem<CmsBanner> {
    public CmsBanner data;

    public QuadBannerItem(CmsBanner data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 4;
    }
}
