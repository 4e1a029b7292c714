/*
 * Maps each CMS page type to the page name sent in queries.
 */
package com.torlanix.cms

object PageNames {
    fun pageName(cmsPageType: CmsPageType): String = when (cmsPageType) {
        CmsPageType.MainPage -> "index"
        CmsPageType.HiddenPage -> "hidden"
        CmsPageType.CustomPage -> "custom"
    }
}
