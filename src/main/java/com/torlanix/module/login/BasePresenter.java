/*
 * Every method defaults to doing nothing, except setView, which forwards to attach; attachView is
 * a separate hook.
 */
package com.torlanix.module.login;

/**
 * A login-screen presenter that is handed its view; each presenter overrides the form it uses.
 */
public interface BasePresenter<V> {
    default void attach(V view) {
    }

    default void attachView(V view) {
    }

    default void setView(V view) {
        attach(view);
    }
}
