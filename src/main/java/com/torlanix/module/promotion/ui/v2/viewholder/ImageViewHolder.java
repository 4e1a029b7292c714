/*
 * Loads a promotion image into a single ImageView.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.item.PromotionImageItem;

public final class ImageViewHolder extends PromotionViewHolder {

    private final ImageView imageView;

    public ImageViewHolder(View view) {
        super(view);

        imageView = view.findViewById(PromotionResources.IdResources.promote_img);
    }

    @Override
    public final void bind(Object objectItem, int position) {
        PromotionImageItem item = (PromotionImageItem) objectItem;

        // The item URL is prefixed with "https:", so it is expected to start with "//" and carry
        // no scheme of its own.
        ImageLoader.from(itemView.getContext()).load("https:" + item.imageUrl, imageView);
    }

}
