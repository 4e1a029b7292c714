/*
 * Binds up to three banner materials into one row of three CmsImageView cells. The constructor
 * sets the CmsColumnsView to three columns and one row and adds three inflated cells. bind pairs
 * cell i with material i and sizes it from the material's dimensions or from a 1.0 percentage. It
 * then sets a click that reports that material and loads the image with FIT_XY.
 */
package com.torlanix.cms.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.AppResources;
import com.torlanix.cms.CmsAdapter;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.product.TripleBannerItem;
import com.torlanix.cms.views.CmsColumnsView;
import com.torlanix.cms.views.CmsImageView;
import com.torlanix.data.model.cms.model.data.CmsBanner;
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

public final class TripleBannerViewHolder extends CmsViewHolder {
    private CmsColumnsView columnsView;
    CmsAdapter.BannerClickListener listener;

    @Override
    public final void bind(Object item) {
        CmsBanner data = ((TripleBannerItem) item).data;

        final CmsImageUtils imageUtils = new CmsImageUtils();
        // The cell count bounds the loop, so a fourth material or any later one is never
        // displayed.
        int childCount = columnsView.getChildCount();

        // Only as many images as the material list holds are bound; extra slots are cleared.
        for (int i = 0; i < childCount; i++) {
            View view = columnsView.getChildAt(i);

            // Children that are not a CmsImageView are skipped by both branches and keep their
            // state.
            if (view instanceof CmsImageView && CmsImageUtils
                    .hasIndex(data.getCmsBannerMaterial(), i)) {
                final CmsBannerMaterial material = data.getCmsBannerMaterial().get(i);

                // A height of 0 leaves no dimensions to use. The null percentage in the other
                // branch drops any value set by an earlier bind.
                if (material.getImgHeight() != 0) {
                    ((CmsImageView) view).setPicHeight(material.getImgHeight());
                    ((CmsImageView) view).setPicWidth(material.getImgWidth());
                    ((CmsImageView) view).setPercentage(null);
                } else {
                    ((CmsImageView) view).setPercentage(1.0);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClick(material);
                    }
                });

                CmsImageUtils.loadImage(itemView.getContext(), (ImageView) view, material.getImgUrl(),
                        ImageView.ScaleType.FIT_XY);
            } else if (view instanceof CmsImageView) {
                ((ImageView) view).setImageDrawable(null);
                // Both are cleared, so a slot reused after a fuller banner shows nothing and
                // ignores taps.
                view.setOnClickListener(null);
            }
        }
    }

    public TripleBannerViewHolder(View itemView, CmsAdapter.BannerClickListener listener) {
        super(itemView);
        this.listener = listener;
        columnsView = (CmsColumnsView) itemView.findViewById(AppResources.id.cms_item_view_columns_columnsview);
        columnsView.setColumn(3);
        columnsView.setRow(1);
        // With attachToRoot false the inflated cell itself is returned. The cells are then added
        // in order, so each cell's index matches its material's index.
        CmsImageView imageView1 = (CmsImageView) LayoutInflater.from(itemView.getContext())
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        CmsImageView imageView2 = (CmsImageView) LayoutInflater.from(itemView.getContext())
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);
        CmsImageView imageView3 = (CmsImageView) LayoutInflater.from(itemView.getContext())
                .inflate(AppResources.layout.cms_item_view_columns_img, columnsView, false);

        columnsView.addView(imageView1);
        columnsView.addView(imageView2);
        columnsView.addView(imageView3);
    }
}
