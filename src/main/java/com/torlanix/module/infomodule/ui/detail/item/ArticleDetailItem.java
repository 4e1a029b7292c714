/*
 * Wraps article detail data as a detail list entry with item type 2; the data object is a public
 * field set by the constructor.
 */
package com.torlanix.module.infomodule.ui.detail.item;

import com.torlanix.data.model.infomodule.articledetailv2.InfoModuleArticleDetailData;

/**
 * 文章樣板詳細內頁
 */
public final class ArticleDetailItem implements DetailItem {

    public InfoModuleArticleDetailData articleDetail;

    public ArticleDetailItem(InfoModuleArticleDetailData articleDetail) {
        this.articleDetail = articleDetail;
    }

    @Override
    public final int getItemType() {
        return 2;
    }
}
