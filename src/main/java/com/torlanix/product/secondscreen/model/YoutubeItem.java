/*
 * Holds a video URL that YoutubeViewHolder passes to UrlParser to get the thumbnail it loads.
 */
package com.torlanix.product.secondscreen.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ProductItem;

public class YoutubeItem implements ProductItem {

    @NonNull
    public String videoUrl;

    public YoutubeItem(@NonNull String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
