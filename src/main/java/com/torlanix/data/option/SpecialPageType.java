/*
 * Theme and hot-spot constants come in lettered sets, and the hot-spot sets use A, B, E and F;
 * SpBanner gives the tracking label "MobileHome_SpBanner".
 */
package com.torlanix.data.option;

/**
 * Shop home section types ("special pages"); a home tracking label is "MobileHome_" plus the constant name.
 */
public enum SpecialPageType {
    SpBanner,
    SpThemeAAd, SpThemeBAd, SpThemeCAd, SpThemeDAd,
    SpThemeAPd, SpThemeBPd, SpThemeCPd, SpThemeDPd,
    SpHotSpotAAd, SpHotSpotBAd, SpHotSpotEAd, SpHotSpotFAd,
    SpHotSpotAText, SpHotSpotBText, SpHotSpotEText, SpHotSpotFText,
    SpBlogOfficial,
    SpRcmdCatOfficial
}
