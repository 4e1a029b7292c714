/*
 * Groups a title, a module key and a blog detail, all fixed at construction; the class has no
 * setters, so each getter returns exactly what the constructor received.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsBlogB {

    private CmsTitle cmsTitle;
    private String moduleKey;
    private CmsBlogBDetail detail;

    public CmsBlogB(CmsTitle cmsTitle, String moduleKey, CmsBlogBDetail cmsBlogBDetail) {
        this.cmsTitle = cmsTitle;
        this.moduleKey = moduleKey;
        this.detail = cmsBlogBDetail;
    }

    public CmsTitle getCmsTitle() {
        return cmsTitle;
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public CmsBlogBDetail getDetail() {
        return detail;
    }
}
