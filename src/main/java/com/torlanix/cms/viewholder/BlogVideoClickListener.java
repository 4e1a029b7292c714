/*
 * Click handler for a blog card's video thumbnail. It sends the article's video URL to the
 * holder's URL listener, but only while the account check reports not allowed.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.cms.product.BlogItem;

final class BlogVideoClickListener implements View.OnClickListener {

    final BlogViewHolder viewHolder;
    final BlogItem item;

    BlogVideoClickListener(BlogViewHolder viewHolder, BlogItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // This matches the holder, which shows the play icon only in this same not-allowed case.
        if (!AccountManager.getInstance().isAllowed()) {
            viewHolder.videoListener.onUrlClick(item.article.getVideoInfo().getVideoUrl());
        }
    }
}
