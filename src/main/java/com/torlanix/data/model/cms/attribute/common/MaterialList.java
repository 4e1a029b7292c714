/*
 * Gson model of one banner material entry: its index, link, mobile image path and nested image
 * dimensions. There are no setters, so values come from deserialization under the @SerializedName
 * keys.
 */
package com.torlanix.data.model.cms.attribute.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class MaterialList {

    @SerializedName("itemIndex")
    @Expose
    private Integer itemIndex;
    @SerializedName("linkUrl")
    @Expose
    private String linkUrl;
    @SerializedName("mobileImageInfo")
    @Expose
    private MobileImageInfo mobileImageInfo;
    /**
     * A path without host; the banner converters prepend their imagePrefix and leave the full URL
     * null when either part is null.
     */
    @SerializedName("imageUrlMobile")
    @Expose
    private String imageUrlMobile;

    public Integer getItemIndex() {
        return itemIndex;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public MobileImageInfo getMobileImageInfo() {
        return mobileImageInfo;
    }

    public String getImageUrlMobile() {
        return imageUrlMobile;
    }

}
