/*
 * Toolbar callbacks a promotion host implements; PromoteActivity tints its toolbar, sets elevation
 * and returns toolbar height.
 */
package com.torlanix.module.promotion.ui.v2;

import androidx.annotation.ColorInt;

import com.torlanix.base.utils.display.ElevationLevel;

public interface PromoteToolbarController {
    void setToolbarBackgroundColor(@ColorInt int color);

    void setAppBarScrollMode(ElevationLevel scroll_aftercollapse);

    int showLoading();
}
