/*
 * Contract between CmsModulePresenter and the screen that shows a CMS theme. The presenter drives
 * the screen only through CmsViewCallback: it reports the title, screen tracking and modules, asks
 * for the next batch once a theme is converted, and reports load failures with the server's error
 * code.
 */
package com.torlanix.cms;

import com.torlanix.data.model.cms.model.CmsModuleWrapper;

import java.util.List;

/**
 * The CMS view driven by CmsModulePresenter.
 */
@Deprecated
public interface CmsView {

    /**
     * What the presenter tells the view as the theme and its modules load.
     */
    interface CmsViewCallback {
        /**
         * The theme is converted to modules; the view asks for the next batch of them.
         */
        void onLoadNextPage();

        /**
         * The theme could not be loaded; errorCode is empty when the server sent none.
         */
        void showTurnBackDialog(String errorCode);

        /**
         * Called once, on the first theme loaded, with the page title.
         */
        void trackScreen(String pageTitle);

        void setActionBarTitle(String title);

        void showModules(List<CmsModuleWrapper> modules);
    }
}
