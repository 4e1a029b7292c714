/*
 * Wraps a CmsBanner as a CmsItem of view type 2; SingleBannerViewHolder casts to it to read the
 * first material.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class SingleBannerItem implements CmsItem<CmsBanner> {
    public CmsBanner data;

    public SingleBannerItem(CmsBanner data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 2;
    }
}
