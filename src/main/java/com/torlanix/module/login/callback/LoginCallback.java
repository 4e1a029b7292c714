/*
 * All seven hooks are no-op defaults, so any of them may be called on any implementer, and the
 * ones it does not override just return.
 */
package com.torlanix.module.login.callback;

/**
 * Progress callbacks of the login screens; each screen overrides the ones it shows.
 */
public interface LoginCallback {
    default void onStart() {
    }

    default void onEnd() {
    }

    default void showLoading() {
    }

    default void startLoading() {
    }

    default void stopLoading() {
    }

    default void showProgress() {
    }

    default void hideProgress() {
    }
}
