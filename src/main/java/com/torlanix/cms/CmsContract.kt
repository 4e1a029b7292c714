/*
 * Defines the two sides of the CMS page screen: the presenter's load, reload, paging and release
 * calls, and the view callbacks it drives, with the thread each must run on where annotated.
 */
package com.torlanix.cms

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.torlanix.data.model.cms.model.CmsModuleWrapper

interface CmsContract {

    interface CmsView {

        @MainThread
        fun showLoading()

        @MainThread
        fun hideLoading()

        @WorkerThread
        fun showTitle(pageTitle: String)

        @MainThread
        fun setTitle(pageTitle: String)

        fun showModules(entities: List<CmsModuleWrapper<*>>)

        fun clearModules()

        fun showError()

        @MainThread
        fun showLoadMoreError()
    }

    interface CmsPresenter {

        fun loadFirstPage()

        fun reload()

        fun loadNextPage()

        fun release()
    }
}
