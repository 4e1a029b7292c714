/*
 * Gson model of a CMS page theme nested three levels deep. The nested classes are static, so each
 * can be built without a CmsTheme instance.
 */
package com.torlanix.data.response.welcome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * REST CMS theme of one page: its header and center modules, the prefix for relative image paths
 * and the page title. A theme built with no values has no construct.
 */
public class CmsTheme {

    /**
     * Any level is null when its key is absent, so reading the title means checking
     * getPageMetaData and getPageContent before getPageTitle.
     */
    @Expose
    @SerializedName("construct")
    private Construct construct;
    /**
     * Prefix for relative image paths, kept as sent, with no joining or slash handling here.
     */
    @Expose
    @SerializedName("imageRoutePath")
    private String imageRoutePath;
    @Expose
    @SerializedName("pageMetaData")
    private PageMetaData pageMetaData;

    public Construct getConstruct() {
        return construct;
    }

    public String getImageRoutePath() {
        return imageRoutePath;
    }

    public PageMetaData getPageMetaData() {
        return pageMetaData;
    }

    public static class Construct {
        /**
         * Each list holds module entries in JSON order, and is null when its key is missing.
         */
        @Expose
        @SerializedName("header")
        private List<Data> header;
        @Expose
        @SerializedName("center")
        private List<Data> center;

        public List<Data> getHeader() {
            return header;
        }

        public List<Data> getCenter() {
            return center;
        }
    }

    public static class PageMetaData {
        @Expose
        @SerializedName("pageContent")
        private PageContent pageContent;

        public PageContent getPageContent() {
            return pageContent;
        }
    }

    public static class PageContent {
        @Expose
        @SerializedName("pageTitle")
        private String pageTitle;

        public String getPageTitle() {
            return pageTitle;
        }
    }
}
