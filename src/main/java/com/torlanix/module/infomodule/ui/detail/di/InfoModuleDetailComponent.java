/*
 * Injection contract for the detail fragment: the Builder must be given the ApiRequestManager
 * before build returns a component that can inject an InfoDetailFragment.
 */
package com.torlanix.module.infomodule.ui.detail.di;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.module.infomodule.ui.detail.InfoDetailFragment;

public interface InfoModuleDetailComponent {

    void inject(InfoDetailFragment infoDetailFragment);

    interface Builder {

        Builder setApiService(ApiRequestManager apiService);

        InfoModuleDetailComponent build();
    }
}
