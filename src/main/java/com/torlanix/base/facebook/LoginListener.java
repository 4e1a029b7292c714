/*
 * Four no-argument callbacks for login cancel, error, success and profile change.
 */
package com.torlanix.base.facebook;

public interface LoginListener {
    void onCancel();

    void onError();

    void onSuccess();

    void onProfileChanged();
}
