/*
 * Dagger factory for LoginCompletion. get() takes one value from each of the three providers and
 * passes them, along with the module, to createPresenter. createPresenter calls the static
 * LoginModule.providePresenter, so each get() builds a new LoginNavigator with nothing cached.
 */
package com.torlanix.module.login.inject.factory;

import com.torlanix.base.callback.FragmentFilter;
import com.torlanix.base.callback.LayoutNavigator;
import com.torlanix.base.app.module.LoginCompletion;
import com.torlanix.base.app.module.LoginState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginCompletion> {

    private LoginModule module;

    private Provider<LoginState> repoProvider;
    private Provider<FragmentFilter> apiProvider;
    private Provider<LayoutNavigator> contextProvider;

    public LoginPresenterFactory(LoginModule module, Provider<LoginState> repoProvider,
            Provider<FragmentFilter> apiProvider, Provider<LayoutNavigator> contextProvider) {
        this.module = module;
        this.repoProvider = repoProvider;
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final LoginCompletion get() {
        return createPresenter(module, repoProvider.get(), apiProvider.get(), contextProvider.get());
    }

    public static LoginCompletion createPresenter(
            LoginModule module, LoginState repo, FragmentFilter api, LayoutNavigator context) {
        // checkNotNull throws a NullPointerException with this message if providePresenter returns
        // null; otherwise it returns the value unchanged.
        return Preconditions.checkNotNull(
                LoginModule.providePresenter(repo, api, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
