/*
 * Deprecated blog variant that carries one space description and one article description instead
 * of a list, read from spaceInfo and articleInfo alongside the shared Title. Gson fills the fields
 * directly, and callers can only read them through the getters, so each value comes from parsing
 * alone.
 */
package com.torlanix.data.model.cms.attribute.blogB;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;
import com.torlanix.data.model.cms.model.data.CmsArticleInfo;
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo;

@SuppressWarnings("unused")
@Deprecated
public class BlogBAttributes {

    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("spaceInfo")
    private CmsSpaceInfo spaceInfo;

    @Expose
    @SerializedName("articleInfo")
    private CmsArticleInfo articleInfo;

    public Title getTitle() {
        return title;
    }

    public CmsArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public CmsSpaceInfo getSpaceInfo() {
        return spaceInfo;
    }
}
