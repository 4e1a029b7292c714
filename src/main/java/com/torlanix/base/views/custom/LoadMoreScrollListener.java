/*
 * Fires a load-more callback when a RecyclerView is scrolled downward to within 10 items of its
 * end. A loading flag blocks repeat calls until the adapter's item count grows, and scroll events
 * are then forwarded to an optional delegate listener.
 */
package com.torlanix.base.views.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    protected final OnLoadMoreListener callback;
    /**
     * Stays true from the callback until a later scroll sees more items than the previous one. If
     * a load adds nothing, no further callback fires until reset.
     */
    protected boolean loading;
    /**
     * The item count seen on the previous onScrolled call, used to detect growth after a load.
     */
    protected int lastItemCount;
    protected RecyclerView.OnScrollListener delegate;

    public LoadMoreScrollListener(OnLoadMoreListener callback) {
        this(callback, null);
    }

    public LoadMoreScrollListener(OnLoadMoreListener callback, RecyclerView.OnScrollListener delegate) {
        this.callback = callback;
        this.delegate = delegate;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        final int count = manager.getItemCount();
        // Any manager that is not a GridLayoutManager is cast to LinearLayoutManager, so the
        // RecyclerView must use one of these or a subclass.
        final int lastVisiblePosition = manager instanceof GridLayoutManager ?
                ((GridLayoutManager) manager).findLastVisibleItemPosition() :
                ((LinearLayoutManager) manager).findLastVisibleItemPosition();

        if (loading) {
            if (count > lastItemCount) {
                loading = false;
            }
        } else if (count - lastVisiblePosition <= 10 && callback != null && dy > 0) {
            loading = true;
            callback.onLoadMore();
        } else {
            loading = false;
        }

        lastItemCount = count;

        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    /**
     * Clears the loading state and the count baseline, for use when the list's content is replaced
     * so the next growth check starts from zero.
     */
    public final void reset() {
        loading = false;
        lastItemCount = 0;
    }
}
