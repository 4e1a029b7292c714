/*
 * Deprecated banner group shaped like the first banner group, but Gson reads its StaticBanner from
 * the key staticBannerC. It reuses the Title and StaticBanner types from the banner package, so
 * all banner variants share one material list shape.
 */
package com.torlanix.data.model.cms.attribute.bannerC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class BannerCAttributes {
    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("staticBannerC")
    private StaticBanner mStaticBanner;

    public Title getTitle() {
        return title;
    }

    public StaticBanner getStaticBanner() {
        return mStaticBanner;
    }
}
