/*
 * Binds a banner of up to four materials into a 2-by-2 CmsColumnsView grid. The constructor builds
 * the grid once with four inflated CmsImageView cells. bind then walks the cells by index and
 * pairs cell i with material i. It sizes each cell from its material's dimensions, wires its click
 * to the shared BannerClickListener and loads the image with FIT_CENTER.
 */
package com.torlanix.cms.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.product.QuadBannerItem;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class QuadBannerViewHolder extends CmsViewHolder {
    private CmsColumnsView columnsView;
    CmsAdapter.BannerClickListener listener;

    @Override
    public final void bind(Object item) {
        CmsBanner data = ((QuadBannerItem) item).data;

        final CmsImageUtils imageUtils = new CmsImageUtils();
        int childCount = columnsView.getChildCount();

        // Materials past index 3 are never shown, and slots without a material are cleared.
        for (int i = 0; i < childCount; i++) {
            // A child that is not a CmsImageView fails both instanceof checks and is left
            // untouched.
            View view = columnsView.getChildAt(i);

            if (view instanceof CmsImageView && CmsImageUtils
                    .hasIndex(data.getCmsBannerMaterial(), i)) {
                final CmsBannerMaterial material = data.getCmsBannerMaterial().get(i);

                // An image height of 0 makes the cell fall back to a percentage of 1.0. Otherwise
                // the percentage is set to null, which also drops a value left by an earlier bind.
                if (material.getImgHeight() != 0) {
                    ((CmsImageView) view).setPicHeight(material.getImgHeight());
                    ((CmsImageView) view).setPicWidth(material.getImgWidth());
                    ((CmsImageView) view).setPercentage(null);
                } else {
                    ((CmsImageView) view).setPercentage(1.0);
                }

                // The handler captures this material and reads the listener field only when
                // tapped.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClick(material);
                    }
                });

                CmsImageUtils.loadImage(itemView.getContext(), (ImageView) view, material.getImgUrl(),
                        ImageView.ScaleType.FIT_CENTER);
            } else if (view instanceof CmsImageView) {
                ((ImageView) view).setImageDrawable(null);
                // The image and the handler are both cleared, so an empty slot neither shows nor
                // reports a material from a previous bind.
                view.setOnClickListener(null);
            }
        }
    }

    public QuadBannerViewHolder(View itemView, CmsAdapter.BannerClickListener listener) {
        super(itemView);
        this.listener = listener;

        columnsView = (CmsColumnsView) itemView.findViewById(AppResources.id.cms_item_view_columns_columnsview);
        // Two columns by two rows gives four slots, matching the four views added below.
        columnsView.setColumn(2);
        columnsView.setRow(2);

        Context context = itemView.getContext();
        // Each view is inflated with the grid as parent but not attached, so it gets the grid's
        // layout params before addView.
        CmsImageView imageView1 = (CmsImageView) LayoutInflater.from(context)
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        CmsImageView imageView2 = (CmsImageView) LayoutInflater.from(context)
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        CmsImageView imageView3 = (CmsImageView) LayoutInflater.from(context)
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        CmsImageView imageView4 = (CmsImageView) LayoutInflater.from(context)
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);

        columnsView.addView(imageView1);
        columnsView.addView(imageView2);
        columnsView.addView(imageView3);
        columnsView.addView(imageView4);
    }

}
