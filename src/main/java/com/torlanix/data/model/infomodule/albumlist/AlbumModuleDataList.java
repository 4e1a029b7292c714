/*
 * A list row holds only summary fields; the gallery and products come from
 * InfoModuleAlbumDetailData.
 */
package com.torlanix.data.model.infomodule.albumlist;

/**
 * One album of a list page.
 */
public class AlbumModuleDataList {
    public int Id;
    public String Title;
    public String Introduction;
    public String PublishedDate;
    public String ImageUrl;
}
