/*
 * The three kinds of CMS page a view can render.
 */
package com.torlanix.cms;

public enum CmsPageType {
    MainPage,
    HiddenPage,
    CustomPage;
}
