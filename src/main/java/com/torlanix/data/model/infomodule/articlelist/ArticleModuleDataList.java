/*
 * A list row holds only summary fields; the body and products come from
 * InfoModuleArticleDetailData.
 */
package com.torlanix.data.model.infomodule.articlelist;

/**
 * One article of a list page.
 */
public class ArticleModuleDataList {
    public int Id;
    public String Title;
    public String Introduction;
    public String PublishedDate;
    public String ImageUrl;
}
