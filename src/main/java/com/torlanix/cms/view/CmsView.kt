/*
 * Declares a view that renders a CmsView3 model, plus a fluent builder whose setters return the
 * builder so calls chain before build.
 */
package com.torlanix.cms.view

import com.torlanix.cms.CmsContract
import com.torlanix.cms.CmsPageType
import com.torlanix.cms.CmsView3

/**
 * Sets up a CmsView3 to draw one CMS page.
 */
internal interface CmsView {
    fun render(model: CmsView3)

    interface CmsViewBuilder {
        fun withSource(source: CmsContract.CmsView): CmsViewBuilder
        fun withListener(listener: CmsPageType): CmsViewBuilder
        fun withKey(key: String?): CmsViewBuilder
        fun build(): CmsView
    }
}
