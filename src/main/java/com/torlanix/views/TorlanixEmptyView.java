/*
 * EmptyView that supplies the app-wide theme color and adds show and hide helpers that toggle its
 * visibility.
 */
package com.torlanix.views;

import android.content.Context;
import android.util.AttributeSet;

import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.custom.EmptyView;

public class TorlanixEmptyView extends EmptyView {

    public TorlanixEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public int getGlobalStyleColor() {
        return ThemeColors.getGlobalStyleColor();
    }

    public final void show() {
        this.setVisibility(VISIBLE);
    }

    public final void hide() {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        this.setVisibility(GONE);
    }

}
