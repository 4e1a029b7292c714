/*
 * Ties one album row's picture pager to the presenter. It keeps the holder and the item it was
 * made with, and forwards every picture tap.
 */
package com.torlanix.module.infomodule.ui.detail.holder;

import com.torlanix.module.infomodule.ui.detail.item.AlbumDetailItem;
import com.torlanix.shopapp.theme.view.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * A tap on an album picture opens the album's pictures full screen at that picture.
 */
final class AlbumItemClickListener implements ImagePagerAdapter.OnItemClickListener {
    final AlbumViewHolder holder;
    final AlbumDetailItem item;

    AlbumItemClickListener(AlbumViewHolder holder, AlbumDetailItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onItemClick(int position) {
        // Copies the gallery into a new ArrayList, so the presenter gets its own list. The pager's
        // position is passed on as it comes.
        holder.presenter.onImagesClick(new ArrayList<>(item.albumDetail.getGalleryList()), position);
    }
}
