/*
 * Gives Java callers static access to the CMS preferences singleton, a fixed page version number,
 * a presenter cast and new page repositories.
 */
package com.torlanix.cms.view

import com.torlanix.base.config.CmsPageVersion
import com.torlanix.base.config.CmsPreferences
import com.torlanix.cms.CmsContract
import com.torlanix.cms.CmsPagePresenter
import com.torlanix.cms.CmsPageRepo

object CmsFactory {

    @JvmStatic
    val baseConfig: CmsPreferences
        get() = CmsPreferences.getInstance()

    @JvmStatic
    val cmsVersion: Int
        get() {
            CmsPageVersion.getInstance()
            return 1327
        }

    @JvmStatic
    fun asCmsView(cmsPresenterV2: CmsPagePresenter): CmsContract.CmsPresenter =
        cmsPresenterV2 as CmsContract.CmsPresenter

    @JvmStatic
    fun createDefaults(): CmsPageRepo {
        return CmsPageRepo()
    }
}
