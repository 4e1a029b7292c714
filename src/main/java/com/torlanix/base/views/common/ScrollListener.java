/*
 * RecyclerView scroll listener that pauses image loading during fast scrolls and resumes it on
 * slow scrolls or when scrolling stops. It can wrap another listener and forwards each callback to
 * it after its own work. The ImageLoader singleton is looked up from the RecyclerView's context on
 * every callback.
 */
package com.torlanix.base.views.common;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.ImageLoader;
import com.squareup.picasso.Picasso;

public final class ScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView.OnScrollListener delegate;

    public ScrollListener() {
        this(null);
    }

    public ScrollListener(RecyclerView.OnScrollListener listener) {
        delegate = listener;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ImageLoader loader = ImageLoader.getInstance(recyclerView.getContext());
        // Only SCROLL_STATE_IDLE acts; dragging and settling leave requests as they are.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                loader.resumeRequests();
                break;
        }

        if (delegate != null) {
            delegate.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ImageLoader loader = ImageLoader.getInstance(recyclerView.getContext());
        // A vertical move of more than 100px in one callback counts as fast. For example dy of
        // -150 pauses and dy of 40 resumes. The requests are paused by the loader's context tag.
        if (Math.abs(dy) > 100) {
            // pause the image requests tagged with the loader's context while scrolling fast
            Picasso picasso = loader.picasso;
            Context tag = loader.context;
            // A null context is rejected before reaching Picasso.pauseTag.
            if (tag == null) {
                throw new IllegalArgumentException("tag == null");
            }
            picasso.pauseTag(tag);
        } else {
            loader.resumeRequests();
        }

        if (delegate != null) {
            delegate.onScrolled(recyclerView, dx, dy);
        }
    }
}
