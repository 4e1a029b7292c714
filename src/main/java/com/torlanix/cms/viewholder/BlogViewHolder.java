/*
 * Binds a blog article card. It sets the title, intro and tag text with string-resource fallbacks,
 * shows a link row only when a link URL exists, and places one media view in the container. The
 * media is chosen by media type: a sized picture, a thumbnail built from the video URL, or a
 * placeholder image for anything else. Title, intro, link row and image view all send the item to
 * the blog listener; only the video view uses the URL listener.
 */
package com.torlanix.cms.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.activitystack.UrlParser;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.CmsAdapter.BlogClickListener;
import com.torlanix.cms.CmsAdapter.UrlClickListener;
import com.torlanix.cms.product.BlogItem;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView;

public final class BlogViewHolder extends CmsViewHolder<BlogItem> {
    private FrameLayout container;
    private TextView titleView;
    private TextView contentView;
    private TextView tagView;
    private LinearLayout linkLayout;
    private View divider;
    private CmsImageView imageView;
    /**
     * Both listeners are package-visible because the separate click handler classes read them
     * through this holder when tapped.
     */
    BlogClickListener listener;
    UrlClickListener videoListener;

    public BlogViewHolder(View itemView, BlogClickListener listener, UrlClickListener videoListener) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        this.listener = listener;
        this.videoListener = videoListener;

        container = itemView.findViewById(R.id.fl_cms_blog);
        titleView = itemView.findViewById(R.id.tv_cms_blog_title);
        contentView = itemView.findViewById(R.id.tv_cms_blog_content);
        tagView = itemView.findViewById(R.id.tv_cms_blog_tag);
        linkLayout = itemView.findViewById(R.id.ll_cms_blog_link);
        divider = itemView.findViewById(R.id.cms_blog_line);

        // Inflated once without being attached, then reused on every bind; bind adds it back to
        // the container for a picture or a placeholder.
        imageView = (CmsImageView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.cms_item_view_columns_img, container, false);

    }

    @Override
    public void bind(final BlogItem blogItem) {
        // This must run first: the reused image view can be added again only once it has no
        // parent, because Android throws when a view that already has a parent is added.
        container.removeAllViews();
        CmsImageUtils cmsImageUtils = new CmsImageUtils();
        // Only a null title falls back to the default; an empty title is shown as empty.
        if (blogItem.article.getArticleTitle() != null) {
            titleView.setText(blogItem.article.getArticleTitle());
        } else {
            titleView.setText(itemView.getContext().getString(R.string.cms_blog_default_article_title));
        }
        if (blogItem.article.isEnableArticleIntro()) {
            contentView.setVisibility(View.VISIBLE);
            // The intro is checked for null only, while the tag below also treats an empty string
            // as missing.
            if (blogItem.article.getArticleIntro() != null) {
                contentView.setText(blogItem.article.getArticleIntro());
            } else {
                contentView.setText(itemView.getContext().getString(R.string.cms_blog_default_article_intro));
            }
        } else {
            contentView.setVisibility(View.GONE);
        }

        if (blogItem.article.isEnableTag()) {
            tagView.setVisibility(View.VISIBLE);
            if (blogItem.article.getTagText()!= null && !blogItem.article.getTagText().isEmpty()) {
                tagView.setText(blogItem.article.getTagText());
            } else {
                tagView.setText(itemView.getContext().getString(R.string.cms_blog_default_tag));
            }
        } else {
            tagView.setVisibility(View.GONE);
        }

        // Only a null URL hides the link row and the divider; any other value, even an empty one,
        // shows them.
        if (blogItem.article.getLinkUrl()==null) {
            linkLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            linkLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }

        titleView.setOnClickListener(new BlogTitleClickListener(this, blogItem));
        contentView.setOnClickListener(new BlogContentClickListener(this, blogItem));
        linkLayout.setOnClickListener(new BlogLinkClickListener(this, blogItem));
        imageView.setOnClickListener(new BlogImageClickListener(this, blogItem));

        // A picture with no image info, or a video with no video info, falls through to the
        // placeholder branch.
        if (blogItem.article.getMediaType().equals("picture") && blogItem.article.getImageInfo() != null) {
            // A zero height falls back to the 0.57 percentage. Otherwise setPercentage(null) drops
            // a 0.57 that an earlier bind may have left on this reused view.
            if (blogItem.article.getImageInfo().getMobileImageInfo().getHeight() != 0) {
                imageView.setPicWidth(blogItem.article.getImageInfo().getMobileImageInfo().getWidth());
                imageView.setPicHeight(blogItem.article.getImageInfo().getMobileImageInfo().getHeight());
                imageView.setPercentage(null);
            } else {
                imageView.setPercentage(0.57);
            }

            CmsImageUtils.loadImage(itemView.getContext(), imageView, blogItem.article.getImageInfo().getImageUrlMobile(), ImageView.ScaleType.FIT_XY);
            container.addView(imageView);
        }
        else if (blogItem.article.getMediaType().equals("video") && blogItem.article.getVideoInfo() != null) {
            // Unlike the picture view, a new video layout is inflated on each bind.
            View youtubeView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.cms_blog_youtube_view, container, false);
            ImageView youtubeIcon = youtubeView.findViewById(R.id.cms_blog_youtube_icon);
            YoutubeThumbnailImageView youtubeThumbnail = youtubeView.findViewById(R.id.cms_blog_youtube_img);
            // The play icon shows only when the account check is not allowed, which is the same
            // case in which a tap opens the video URL.
            if (AccountManager.getInstance().isAllowed()) {
                youtubeIcon.setVisibility(View.GONE);
            } else {
                youtubeIcon.setVisibility(View.VISIBLE);
            }
            UrlParser parser = new UrlParser();
            String videoUrl = parser.getYoutubeThumbnailUrl(blogItem.article.getVideoInfo().getVideoUrl());
            ImageLoader.with(itemView.getContext()).load(videoUrl, youtubeThumbnail);
            youtubeView.setOnClickListener(new BlogVideoClickListener(this, blogItem));
            container.addView(youtubeView);
        }
        else {
            // Placeholder: the reused view gets the 0.57 percentage and a null image URL, loaded
            // with CENTER scaling.
            imageView.setPercentage(0.57);
            CmsImageUtils.loadImage(itemView.getContext(), imageView, null, ImageView.ScaleType.CENTER);
            container.addView(imageView);
        }

    }

}
