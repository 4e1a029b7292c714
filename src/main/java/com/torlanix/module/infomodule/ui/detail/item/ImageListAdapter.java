/*
 * Pager adapter for a list of image URLs. It changes only how each page's ImageView is built and
 * inherits everything else from ImagePagerAdapter.
 */
package com.torlanix.module.infomodule.ui.detail.item;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlanix.shopapp.theme.view.ImagePagerAdapter;

import java.util.List;

/**
 * ImagePagerAdapter whose image views fill the parent and center the image.
 */
public final class ImageListAdapter extends ImagePagerAdapter {

    public ImageListAdapter(Context context, List<String> imageUrl) {
        super(context, imageUrl);
    }

    @Override
    public final ImageView createImageView() {
        ImageView imageView = new ImageView(this.context);
        // FIT_CENTER scales the image to fit inside the view, keeps its aspect ratio and centers
        // it.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // MATCH_PARENT in both directions makes each image view fill its page.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        return imageView;
    }
}
