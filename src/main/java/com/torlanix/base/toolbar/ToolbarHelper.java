/*
 * Contract for placing a view at x, y coordinates and configuring a Toolbar.
 */
package com.torlanix.base.toolbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarHelper {

    void positionView(View view, int x, int y);

    void setupToolbar(Toolbar toolbar);
}
