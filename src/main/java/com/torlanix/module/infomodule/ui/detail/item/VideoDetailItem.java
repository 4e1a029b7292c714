/*
 * Wraps video detail data as a detail list entry with item type 4; the data object is a public
 * field set by the constructor.
 */
package com.torlanix.module.infomodule.ui.detail.item;

import com.torlanix.data.model.infomodule.videodetailv2.InfoModuleVideoDetailData;

/**
 * 影音樣板詳細內頁
 */

public final class VideoDetailItem implements DetailItem {

    public InfoModuleVideoDetailData videoDetail;

    public VideoDetailItem(InfoModuleVideoDetailData videoDetail) {
        this.videoDetail = videoDetail;
    }

    @Override
    public final int getItemType() {
        return 4;
    }
}
