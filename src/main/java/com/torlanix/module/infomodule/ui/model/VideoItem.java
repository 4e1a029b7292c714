/*
 * Maps a video list entry using the Video enum name as the type. The image URL is left null and
 * the clip link is kept as the video URL.
 */
package com.torlanix.module.infomodule.ui.model;

import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.data.model.infomodule.videolist.VideoModuleDataList;

/**
 * A video of the video list; its thumbnail comes from its clip link.
 */
public class VideoItem extends InfoModuleItem {
    public VideoItem(VideoModuleDataList data) {
        super(data.Id, InfoModuleType.Video.name(), data.Title, data.Introduction, data.PublishedDate, null, data.ClipLink);
    }
}
