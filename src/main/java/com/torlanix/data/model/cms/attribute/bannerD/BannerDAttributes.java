/*
 * Deprecated banner group whose StaticBanner comes from the key carouselBanner, so the carousel
 * uses the same material list shape as the static banners. The Title type is shared with the
 * banner package.
 */
package com.torlanix.data.model.cms.attribute.bannerD;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class BannerDAttributes {

    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("carouselBanner")
    private StaticBanner mStaticBanner;

    public Title getTitle() {
        return title;
    }

    public StaticBanner getStaticBanner() {
        return mStaticBanner;
    }

}
