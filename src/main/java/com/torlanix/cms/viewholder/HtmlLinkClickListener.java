/*
 * Link handler for HTML text blocks. It passes the tapped URL and the bound cell to the holder's
 * text link listener, then returns true for every link.
 */
package com.torlanix.cms.viewholder;

import com.torlanix.base.utils.NyLinkMovementMethod;
import com.torlanix.cms.product.BlogBCell;

final class HtmlLinkClickListener implements NyLinkMovementMethod.LinkClickListener {

    final TextViewHolder viewHolder;
    final BlogBCell item;

    HtmlLinkClickListener(TextViewHolder viewHolder, BlogBCell item) {
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public final boolean onLinkClick(String urlString) {
        viewHolder.linkListener.onTextClick(urlString, item);
        return true;
    }
}
