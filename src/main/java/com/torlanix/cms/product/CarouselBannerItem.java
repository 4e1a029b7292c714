/*
 * Wraps a CmsBanner as a CmsItem with view type 5; CarouselViewHolder casts to it and reads its
 * materials.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsBanner;

public final class CarouselBannerItem implements CmsItem<CmsBanner> {
    public CmsBanner data;

    public CarouselBannerItem(CmsBanner data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 5;
    }
}
