/*
 * One article list page, nested two levels deep: getData returns PageData, and PageData.getList
 * returns the rows, either of which may be null.
 */
package com.torlanix.data.model.infomodule.articlelist;

import java.util.List;

/**
 * One page of the shop's articles.
 */
public class ArticleModule {
    public String ReturnCode;
    public String Message;
    public PageData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PageData getData() {
        return Data;
    }

    public static class PageData {
        /**
         * The field is named List, like its type. Java keeps type names and field names apart, so
         * both resolve here.
         */
        public List<ArticleModuleDataList> List;

        public List<ArticleModuleDataList> getList() {
            return List;
        }
    }
}
