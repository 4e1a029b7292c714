/*
 * Creates its one instance lazily with double-checked locking on the volatile field; imageLoader
 * is a plain public field, so readers get null until something assigns it.
 */
package com.torlanix.module.login.manager;

import com.torlanix.base.utils.ImageLoader;

/**
 * Process-wide holder of what the login screens draw with; the image loader is set where the
 * login screens start.
 */
public class LoginUiHandler {

    public static volatile LoginUiHandler instance;

    public static LoginUiHandler getInstance() {
        if (instance == null) {
            synchronized (LoginUiHandler.class) {
                if (instance == null) {
                    instance = new LoginUiHandler();
                }
            }
        }

        return instance;
    }

    public ImageLoader imageLoader;
}
