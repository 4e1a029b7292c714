/*
 * Dagger factory for LoginTypeStore. get() reads the Context provider and passes it to
 * createStore, which calls the static LoginModule.provideStore and builds a new store on every
 * call.
 */
package com.torlanix.module.login.inject.factory;

import android.content.Context;

import com.torlanix.module.login.preference.LoginTypeStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginStoreFactory implements Factory<LoginTypeStore> {

    private LoginModule module;

    private Provider<Context> contextProvider;

    public LoginStoreFactory(LoginModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final LoginTypeStore get() {
        return createStore(module, contextProvider.get());
    }

    public static LoginTypeStore createStore(
            LoginModule module, Context context) {
        // Throws a NullPointerException with this message if provideStore returns null.
        return Preconditions.checkNotNull(
                LoginModule.provideStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
