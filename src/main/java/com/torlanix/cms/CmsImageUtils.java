/*
 * Helpers for CMS banners: image loading with placeholders, a bounds check on a banner list, and
 * width scaling that keeps a banner's aspect ratio.
 */
package com.torlanix.cms;

import android.content.Context;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

import java.util.List;

public final class CmsImageUtils {
    /**
     * A non-null URL uses the requested scale type with bg_default as both placeholder and error
     * image. A null URL forces CENTER scaling and uses ic_cms_nodata as the error image.
     */
    public static void loadImage(Context context, ImageView imageView, String url, ImageView.ScaleType scaleType) {
        if (url != null) {
            imageView.setScaleType(scaleType);
            ImageLoader.getInstance(context).load(url, imageView, AppResources.DrawableResources.bg_default, AppResources.DrawableResources.bg_default);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            ImageLoader.getInstance(context).load(url, imageView, AppResources.DrawableResources.bg_default, AppResources.DrawableResources.ic_cms_nodata);
        }

    }

    public static boolean hasIndex(List<CmsBannerMaterial> list, int position) {
        // True when position is at most size − 1. For a list of 3, positions up to 2 pass, and
        // negative positions also pass.
        return list.size() - 1 >= position;
    }

    /**
     * Returns the width that matches height at the banner's ratio. For example, height 300 with a
     * 600×1200 banner gives 1200 × 0.5 = 600. A zero or negative bannerH returns height unchanged
     * instead of dividing by zero.
     */
    public static int scaleToRatio(int height, int bannerH, int bannerW) {
        if (bannerH <= 0) {
            return height;
        }
        return (int) ((double) bannerW * ((double) height / (double) bannerH));
    }

}
