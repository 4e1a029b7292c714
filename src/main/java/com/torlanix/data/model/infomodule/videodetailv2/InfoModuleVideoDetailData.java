/*
 * A video carries ClipLink where an article carries an image. Its ItemList uses the product type
 * shared with the album and article details.
 */
package com.torlanix.data.model.infomodule.videodetailv2;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * The video itself and the products shown with it.
 */
public class InfoModuleVideoDetailData {
    /**
     * Id and ShareUrl have no getters and are read as public fields.
     */
    public int Id;
    public String Title;
    public String ShareUrl;
    public String PublishedDate;
    public String Introduction;
    public String ClipLink;
    public List<InfoModuleCommonDetailDataItemList> ItemList;

    public String getTitle() {
        return Title;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getClipLink() {
        return ClipLink;
    }

    public List<InfoModuleCommonDetailDataItemList> getItemList() {
        return ItemList;
    }
}
