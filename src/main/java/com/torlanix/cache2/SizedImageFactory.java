/*
 * Image pager adapter whose pages are AspectRatioImageViews created with the width and height
 * given to the constructor, filling the parent's width while the height wraps its content. The
 * image list and context go to ImagePagerAdapter, whose context field createImageView uses.
 */
package com.torlanix.cache2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torlanix.shopapp.theme.view.ImagePagerAdapter;
import com.torlanix.ui.AspectRatioImageView;

import java.util.List;

public final class SizedImageFactory extends ImagePagerAdapter {

    private int imageWidth;
    private int imageHeight;

    public SizedImageFactory(Context context,
                             List<String> imageBannerList,
                             int width,
                             int height) {
        super(context, imageBannerList);
        this.imageWidth = width;
        this.imageHeight = height;
    }

    @Override
    public final ImageView createImageView() {
        AspectRatioImageView imageView = new AspectRatioImageView(context, imageWidth, imageHeight);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return imageView;
    }
}
