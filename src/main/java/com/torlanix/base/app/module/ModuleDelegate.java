/*
 * init takes the Application; the other methods give the module's LoginState and name its main
 * fragment both as a raw Class and as a String.
 */
package com.torlanix.base.app.module;

import android.app.Application;

/**
 * A feature module that hands the application the member's session: it is initialised with the
 * application and names its main fragment.
 */
public interface ModuleDelegate {
    void init(Application application);

    LoginState getLoginPresenter();

    Class getMainFragmentClass();

    String getMainFragmentName();
}
