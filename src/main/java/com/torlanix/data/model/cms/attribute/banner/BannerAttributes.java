/*
 * Deprecated banner settings: a Title, plus a StaticBanner read from the key staticBannerA even
 * though the field itself is named mStaticBanner.
 */
package com.torlanix.data.model.cms.attribute.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class BannerAttributes {

    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("staticBannerA")
    private StaticBanner mStaticBanner;

    public Title getTitle() {
        return title;
    }

    public StaticBanner getStaticBanner() {
        return mStaticBanner;
    }

}
