/*
 * Handles a successful theme result for a presenter: replaces its module list with the converted
 * modules and asks the view, if there is one, for the next page.
 */
package com.torlanix.cms;

import com.torlanix.data.response.welcome.CmsTheme;

/**
 * Theme API 接收到回傳值后, 轉換CmsModule.
 *
 */
@Deprecated
final class ThemeCallbackAdapter implements CmsComposeRepository.CmsThemeCallback {

    /**
     * target Presenter, Adaptee
     */
    final CmsModulePresenter presenter;

    ThemeCallbackAdapter(CmsModulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(CmsTheme cmsTheme) {
        presenter.modules = presenter.convertModules(cmsTheme);

        if (presenter.view != null) {
            presenter.view.onLoadNextPage();
        }
    }
}
