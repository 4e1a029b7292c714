/*
 * Maps one album list entry to the shared card model, using the Album enum name as the type and no
 * video URL.
 */
package com.torlanix.module.infomodule.ui.model;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.data.model.infomodule.albumlist.AlbumModuleDataList;

/**
 * An album of the album list.
 */
public class AlbumItem extends InfoModuleItem {
    public AlbumItem(AlbumModuleDataList data) {
        super(data.Id, InfoModuleType.Album.name(), data.Title, data.Introduction, data.PublishedDate, data.ImageUrl, null);
    }
}
