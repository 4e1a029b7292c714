/*
 * Lists the module kinds, from headers and banners through products and blogs to the activity
 * module.
 */
package com.torlanix.data.response.welcome;

public enum CmsModuleEnum {
    HeaderA,
    HeaderB,
    BannerA,
    BannerB,
    BannerC,
    BannerD,
    ProductA,
    BlogA,
    BlogB,
    ActivityA
}
