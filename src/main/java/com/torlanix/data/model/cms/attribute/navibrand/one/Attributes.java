/*
 * Gson model of a header's banner attributes. All three keys share the StaticBanner type, so a
 * header reads whichever kind it has through the matching getter and gets null for the others.
 */
package com.torlanix.data.model.cms.attribute.navibrand.one;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.StaticBanner;

/**
 * Header A/B attributes; each banner kind is a material list holder and is null when its key is
 * absent.
 */
@SuppressWarnings("unused")
public class Attributes {

    @Expose
    @SerializedName("staticBanner")
    private StaticBanner staticBanner;

    /**
     * Read from "unlimitedHeightCarouselItems" and kept apart from carouselItems, though both hold
     * the same type.
     */
    @Expose
    @SerializedName("unlimitedHeightCarouselItems")
    private StaticBanner unlimitedHeightCarouselItems;

    @Expose
    @SerializedName("carouselItems")
    private StaticBanner carouselItems;

    public StaticBanner getStaticBanner() {
        return staticBanner;
    }

    public StaticBanner getUnlimitedHeightCarouselItems() {
        return unlimitedHeightCarouselItems;
    }

    public StaticBanner getCarouselItems() {
        return carouselItems;
    }
}
