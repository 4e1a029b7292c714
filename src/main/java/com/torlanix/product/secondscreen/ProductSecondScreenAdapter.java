/*
 * A multi-type RecyclerView adapter that delegates holder creation and binding to
 * MultiTypeRecyclerAdapter. When html is set, it loads it into each web view holder as that holder
 * is created. It reports each bound item and its position to itemListener.
 */
package com.torlanix.product.secondscreen;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.analytics.OnItemViewListener;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.MultiTypeRecyclerAdapter;
import com.torlanix.product.secondscreen.viewholder.WebViewHolder;

public final class ProductSecondScreenAdapter extends MultiTypeRecyclerAdapter {

    /**
     * Read only when a holder is created, so changing it later does not reach web views that
     * already exist.
     */
    @Nullable
    String html;

    OnItemViewListener itemListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.createHolder(parent, viewType);
        if (holder instanceof WebViewHolder) {
            WebViewHolder webHolder = (WebViewHolder) holder;
            if (html != null) {
                webHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
        }
        return holder;
    }

    @Override
    public final void bindHolder(BaseViewHolder holder, int position) {
        super.bindHolder(holder, position);
        // itemListener must be set before the first bind, because it is called here without a null
        // check.
        itemListener.onItemView(getItem(position), position);
    }
}
