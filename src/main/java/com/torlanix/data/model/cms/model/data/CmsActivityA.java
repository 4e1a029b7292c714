/*
 * Holds a title, a module key and a detail object, all fixed by the constructor; getters exist
 * only for the title and the detail.
 */
package com.torlanix.data.model.cms.model.data;

public class CmsActivityA {

    public CmsActivityA(CmsTitle cmsTitle, String moduleKey, CmsActivityADetail detail) {
        this.title = cmsTitle;
        this.moduleKey = moduleKey;
        this.detail = detail;
    }

    private CmsTitle title;

    private String moduleKey;

    private CmsActivityADetail detail;

    public CmsTitle getTitle() {
        return this.title;
    }

    public CmsActivityADetail getDetail() {
        return this.detail;
    }
}
