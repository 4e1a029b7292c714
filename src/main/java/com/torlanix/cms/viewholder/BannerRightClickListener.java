/*
 * Click handler for the right side banner image. On a tap it passes the bound material to the
 * listener, which it reads from the holder at that moment.
 */
package com.torlanix.cms.viewholder;

import android.view.View;

import com.torlanix.data.model.cms.model.data.CmsBannerMaterial;

final class BannerRightClickListener implements View.OnClickListener {

    final BannerViewHolder viewHolder;
    final CmsBannerMaterial material;

    BannerRightClickListener(BannerViewHolder viewHolder, CmsBannerMaterial material) {
        this.viewHolder = viewHolder;
        this.material = material;
    }

    @Override
    public final void onClick(View v) {
        viewHolder.listener.onBannerClick(material);
    }
}
