/*
 * Wraps album detail data as a detail list entry with item type 3; the data object is a public
 * field set by the constructor.
 */
package com.torlanix.module.infomodule.ui.detail.item;

import com.torlanix.data.model.infomodule.albumdetailv2.InfoModuleAlbumDetailData;

/**
 * 相簿詳細內頁
 */

public final class AlbumDetailItem implements DetailItem {

    public InfoModuleAlbumDetailData albumDetail;

    public AlbumDetailItem(InfoModuleAlbumDetailData albumDetail) {
        this.albumDetail = albumDetail;
    }

    @Override
    public final int getItemType() {
        return 3;
    }
}
