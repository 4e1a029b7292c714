/*
 * Describes a login button as a title plus background and icon resource ids.
 */
package com.torlanix.module.login.strategy;

import androidx.annotation.DrawableRes;

public interface LoginButtonSpec {

    String getTitle();

    int getBackgroundRes();

    @DrawableRes
    int getIconRes();
}
