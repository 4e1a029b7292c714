/*
 * Maps one article list entry to the shared card model, using the Article enum name as the type;
 * an article has no video URL.
 */
package com.torlanix.module.infomodule.ui.model;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.data.model.infomodule.articlelist.ArticleModuleDataList;

/**
 * An article of the article list.
 */
public class ArticleItem extends InfoModuleItem {
    public ArticleItem(ArticleModuleDataList data) {
        super(data.Id, InfoModuleType.Article.name(), data.Title, data.Introduction, data.PublishedDate, data.ImageUrl, null);
    }
}
