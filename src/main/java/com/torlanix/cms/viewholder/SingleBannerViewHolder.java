/*
 * Binds the first material of a banner into a single image cell. The constructor sets the
 * CmsColumnsView to one column and one row and adds one inflated CmsImageView. bind sizes that
 * view from the material's dimensions or from a 0.57 percentage, and attaches a click that reports
 * the material. It then loads the image with FIT_XY.
 */
package com.torlanix.cms.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.product.SingleBannerItem;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class SingleBannerViewHolder extends CmsViewHolder {
    private CmsColumnsView columnsView;
    private CmsImageView imageView;
    CmsAdapter.BannerClickListener listener;

    @Override
    public final void bind(Object item) {
        final CmsBanner data = ((SingleBannerItem) item).data;

        final CmsImageUtils imageUtils = new CmsImageUtils();
        // With no material at index 0, the image and click handler are cleared.
        if (CmsImageUtils.hasIndex(data.getCmsBannerMaterial(), 0)) {
            final CmsBannerMaterial material = data.getCmsBannerMaterial().get(0);

            // A zero image height switches to the 0.57 percentage. Setting null in this branch
            // clears a percentage left by an earlier bind.
            if (material.getImgHeight() != 0) {
                imageView.setPicHeight(material.getImgHeight());
                imageView.setPicWidth(material.getImgWidth());
                imageView.setPercentage(null);
            } else {
                imageView.setPercentage(0.57);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the material captured at bind time, through the listener field as it
                    // stands when tapped.
                    listener.onBannerClick(material);
                }
            });

            CmsImageUtils.loadImage(itemView.getContext(), imageView, material.getImgUrl(),
                    ImageView.ScaleType.FIT_XY);
        } else {
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }
    }

    public SingleBannerViewHolder(View itemView, CmsAdapter.BannerClickListener listener) {
        super(itemView);
        this.listener = listener;
        columnsView = (CmsColumnsView) itemView.findViewById(AppResources.id.cms_item_view_columns_columnsview);
        columnsView.setColumn(1);
        columnsView.setRow(1);
        imageView =
                (CmsImageView) LayoutInflater.from(itemView.getContext())
                        .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        // The only child of the grid, matching the 1-by-1 size set above.
        columnsView.addView(imageView);
    }
}
