package com.torlanix.base.views.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlanix.base.views.common.BaseFragment3;

/**
 * A fragment whose content the user pulls down to reload: the subclass finds its refreshLayout,
 * calls initRefreshLayout and reloads in onRefresh.
 */
public abstract class PullToRefreshFragment extends BaseFragment3 implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout refreshLayout;

    protected final void initRefreshLayout() {
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }
}
