package com.torlanix.theme;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.torlanix.base.toolbar.ToolbarHelper;

/**
 * A {@link ToolbarHelper} that delegates toolbar and background tinting to {@link ThemeTintHelper}.
 */
public final class ThemeTintDelegate implements ToolbarHelper {

    /**
     * Tints the toolbar collapse icon and sets the main theme background.
     */
    @Override
    public void setupToolbar(Toolbar toolbar) {
        ThemeTintHelper.tintToolbar(toolbar);
    }

    /**
     * coord and def are passed on as the tint color and the default color of the view background.
     */
    @Override
    public void positionView(View view, int coord, int def) {
        ThemeTintHelper.tintBackground(view, coord, def);
    }
}
