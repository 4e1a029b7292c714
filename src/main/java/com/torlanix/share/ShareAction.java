/*
 * Builder's title and url fields are wrapped in a ShareContent with no id. share then passes the
 * title, and a message of title plus url, to ShareDialogBuilder, which starts the chooser. The
 * constructor is package-private, so other packages go through Builder.
 */
package com.torlanix.share;

import android.content.Context;

import com.torlanix.share.dialog.ShareDialogBuilder;
import com.torlanix.share.model.ShareContent;

/**
 * Shares a page's title and address through the system's share chooser.
 */
public class ShareAction {
    private final ShareContent content;

    ShareAction(ShareContent content) {
        this.content = content;
    }

    public void share(Context context) {
        new ShareDialogBuilder().Title(content.getTitle()).Message(content.getMessage()).build().share(context);
    }

    public static class Builder {
        public String title;
        public String url;

        public ShareAction build() {
            return new ShareAction(new ShareContent(title, url, null));
        }
    }
}
