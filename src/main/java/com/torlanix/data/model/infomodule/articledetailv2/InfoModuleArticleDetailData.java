/*
 * An article carries a single ImageUrl, where an album carries a gallery. Its ItemList uses the
 * product type shared with the album and video details.
 */
package com.torlanix.data.model.infomodule.articledetailv2;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * The article itself and the products shown with it.
 */
public class InfoModuleArticleDetailData {
    /**
     * Id and ShareUrl have no getters and are read as public fields.
     */
    public int Id;
    public String Title;
    public String ShareUrl;
    public String PublishedDate;
    public String ImageUrl;
    public String Introduction;
    public List<InfoModuleCommonDetailDataItemList> ItemList;

    public String getTitle() {
        return Title;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public List<InfoModuleCommonDetailDataItemList> getItemList() {
        return ItemList;
    }
}
