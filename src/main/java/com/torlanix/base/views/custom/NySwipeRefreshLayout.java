/*
 * A SwipeRefreshLayout that asks an explicitly set view, instead of its own child, whether the
 * content can still scroll up, which decides whether a downward pull starts a refresh.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NySwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollableChild;

    public NySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // With no child set, this reports false, so a pull can always refresh. The -1 direction
        // checks for upward scrolling.
        return scrollableChild == null ? false : ViewCompat.canScrollVertically(scrollableChild, -1);
    }

    /**
     * Set the scrollable child view used in {@link #canChildScrollUp()}.
     */
    public void setScrollableChild(View scrollableChild) {
        this.scrollableChild = scrollableChild;
    }

    public View getScrollableChild() {
        return this.scrollableChild;
    }
}
