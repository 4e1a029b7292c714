/*
 * Click handler for a blog card's title. It passes the bound blog item to the holder's blog
 * listener, which it reads at tap time.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.cms.product.BlogItem;

final class BlogTitleClickListener implements View.OnClickListener {

    final BlogViewHolder viewHolder;
    final BlogItem item;

    BlogTitleClickListener(BlogViewHolder viewHolder, BlogItem item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        viewHolder.listener.onBlogClick(item);
    }
}
