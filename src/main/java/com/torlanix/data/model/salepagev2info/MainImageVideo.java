/*
 * Wraps a single video URL read from VideoUrl; both Data and SalePageAdditionalInfoData use this
 * same type.
 */
package com.torlanix.data.model.salepagev2info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video shown with the sale page's main images.
 */
public class MainImageVideo {

    @Expose
    @SerializedName("VideoUrl")
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
