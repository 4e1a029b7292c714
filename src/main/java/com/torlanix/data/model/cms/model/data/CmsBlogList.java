/*
 * Bundles a section title, its list of blog items and a module key, all fixed by the constructor.
 * The list reference is stored and returned as given, so a change made through it is seen by every
 * holder of that reference.
 */
package com.torlanix.data.model.cms.model.data;

import java.util.List;

public class CmsBlogList {
    public CmsBlogList(CmsTitle cmsTitle, List<CmsBlogItem> blogList, String moduleKey) {
        this.cmsTitle = cmsTitle;
        this.blogList = blogList;
        this.moduleKey = moduleKey;
    }

    private CmsTitle cmsTitle;

    private List<CmsBlogItem> blogList;

    private String moduleKey;

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public List<CmsBlogItem> getBlogList() {
        return blogList;
    }

    public String getModuleKey() {
        return moduleKey;
    }
}
