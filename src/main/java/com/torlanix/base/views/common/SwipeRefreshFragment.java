/*
 * Base for fragments whose content sits in a SwipeRefreshLayout: the subclass inflates it through
 * getContentParent, wires it with initContentView and, as the refresh listener, must implement
 * onRefresh for each pull. finishRefresh stops the spinner. The layout reference lives only
 * between getContentParent and onDestroyView.
 */
package com.torlanix.base.views.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.R;
import com.torlanix.base.utils.display.CmsColorSettings;

public abstract class SwipeRefreshFragment extends DisposableFragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onDestroyView() {
        // Cleared so finishRefresh after the view is gone does nothing.
        swipeRefreshLayout = null;
        super.onDestroyView();
    }

    protected final SwipeRefreshLayout getContentParent(LayoutInflater inflater, ViewGroup root) {
        // Inflated with attachToRoot false, so the caller adds the returned view itself; the field
        // keeps it for initContentView and finishRefresh.
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh_widget, root, false);
        return swipeRefreshLayout;
    }

    /**
     * Needs getContentParent first; swipeRefreshLayout is null before that and after
     * onDestroyView.
     */
    protected void initContentView() {
        // The spinner colours come from the CMS colour settings, with the bg_common_pullrefresh
        // resource given as getRegularBlack20's argument; getContext must be non-null, so the
        // fragment has to be attached.
        swipeRefreshLayout.setColorSchemeColors(CmsColorSettings.getInstance()
                .getRegularBlack20(getContext().getResources().getColor(R.color.bg_common_pullrefresh)));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Callable at any point in the fragment's life, even after its view is gone, because of the
     * null check.
     */
    public void finishRefresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
