package com.torlanix.cms.view

import com.torlanix.cms.CmsContract
import com.torlanix.cms.CmsPageModel
import com.torlanix.cms.CmsPageType

/**
 * Draws one CMS page from a CmsPageModel.
 */
interface CmsView {
    fun render(model: CmsPageModel)

    /**
     * Fluent builder: each with-call returns the builder so calls chain, and build produces the
     * finished view.
     */
    interface CmsViewBuilder {
        fun withSource(source: CmsContract.CmsView): CmsViewBuilder
        fun withListener(listener: CmsPageType): CmsViewBuilder
        fun withKey(key: String): CmsViewBuilder
        fun build(): CmsView
    }
}
