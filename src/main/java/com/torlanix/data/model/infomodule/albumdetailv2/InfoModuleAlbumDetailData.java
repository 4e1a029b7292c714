/*
 * GalleryList holds the album's pictures as strings, in the order received. ItemList reuses
 * InfoModuleCommonDetailDataItemList, the same product type the article and video details use.
 */
package com.torlanix.data.model.infomodule.albumdetailv2;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.util.List;

/**
 * The album itself and the products shown with it.
 */
public class InfoModuleAlbumDetailData {
    /**
     * Id and ShareUrl have no getters and are read as public fields.
     */
    public int Id;
    public String Title;
    public String ShareUrl;
    public String PublishedDate;
    public String Subtitle;
    public List<String> GalleryList;
    public List<InfoModuleCommonDetailDataItemList> ItemList;

    public String getTitle() {
        return Title;
    }

    public String getPublishedDate() {
        return PublishedDate;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public List<String> getGalleryList() {
        return GalleryList;
    }

    public List<InfoModuleCommonDetailDataItemList> getItemList() {
        return ItemList;
    }
}
