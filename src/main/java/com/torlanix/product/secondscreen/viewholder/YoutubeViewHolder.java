/*
 * Binds a YoutubeItem to a thumbnail row. UrlParser turns the video URL into the image source
 * passed to ImageLoader, and the account's blur check decides whether the play icon is hidden or
 * shown.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.R;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.secondscreen.model.YoutubeItem;

public class YoutubeViewHolder extends BaseViewHolder {

    private ImageView thumbnail;
    private ImageView playIcon;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.viewholder_product_youtube_thumbnail_imageview);
        playIcon = itemView.findViewById(R.id.viewholder_product_youtube_icon_imageview);
    }

    @Override
    public final void bind(Object item, int position) {
        final YoutubeItem youtubeItem = (YoutubeItem) item;

        // The variable holds what getYoutubeThumbnailUrl returns, and that string goes straight to
        // ImageLoader; the thumbnail loads whether or not the blur check holds.
        final String videoId = (new UrlParser()).getYoutubeThumbnailUrl(youtubeItem.videoUrl);
        ImageLoader.with(itemView.getContext()).load(videoId, thumbnail);

        // Play icon is hidden while the adult censor is in force and shown otherwise.
        if (AccountManager.getInstance().shouldBlurContent()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
        }
    }
}
