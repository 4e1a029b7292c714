/*
 * Wraps a CmsTitle as a CmsItem that reports view type 7, exposing the title data as a public
 * field.
 */
package com.torlanix.cms.product;

import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class TitleItem implements CmsItem<CmsTitle> {
    public CmsTitle data;

    public TitleItem(CmsTitle data) {
        this.data = data;
    }

    @Override
    public final int getViewType() {
        return 7;
    }
}
