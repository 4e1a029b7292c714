/*
 * Exposes an alignment string and a content string through getters; nothing in this class assigns
 * either field.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsArticleInfo {
    private String align;
    private String content;

    public String getAlign() {
        return align;
    }

    public String getContent() {
        return content;
    }
}
