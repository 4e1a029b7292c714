/*
 * Holds one blog item's text, media and link settings, with no setters once made. Gson fills the
 * fields straight from their @SerializedName keys and bypasses the private constructor, since
 * there is no no-argument one. Code builds items through Builder, whose build copies each builder
 * field into a new item. Flags and the index are wrapper types, so an absent key stays null rather
 * than false or 0.
 */
package com.torlanix.data.model.cms.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One blog item; read from the CMS blogList JSON and rebuilt through Builder by the converters.
 */
public class CmsBlogItem {

    @Expose
    @SerializedName("articleIntro")
    private String articleIntro;
    @Expose
    @SerializedName("articleTitle")
    private String articleTitle;
    @Expose
    @SerializedName("imageInfo")
    private CmsBlogImageInfo imageInfo;
    /**
     * Boolean, not boolean, so null means the key was absent; unboxing a null result throws.
     */
    @Expose
    @SerializedName("isEnableArticleIntro")
    private Boolean isEnableArticleIntro;
    @Expose
    @SerializedName("isEnableTag")
    private Boolean isEnableTag;
    /**
     * Integer for the same reason: it is null when no index was given.
     */
    @Expose
    @SerializedName("itemIndex")
    private Integer itemIndex;
    @Expose
    @SerializedName("itemKey")
    private String itemKey;
    @Expose
    @SerializedName("linkUrl")
    private String linkUrl;
    /**
     * Kept as a raw string; nothing here limits its values.
     */
    @Expose
    @SerializedName("mediaType")
    private String mediaType;
    @Expose
    @SerializedName("tagText")
    private String tagText;
    @Expose
    @SerializedName("videoInfo")
    private CmsBlogVideoInfo videoInfo;

    /**
     * Copies field by field; the image and video objects are shared with the builder, not cloned.
     */
    private CmsBlogItem(Builder builder) {
        articleIntro = builder.articleIntro;
        articleTitle = builder.articleTitle;
        imageInfo = builder.imageInfo;
        isEnableArticleIntro = builder.isEnableArticleIntro;
        isEnableTag = builder.isEnableTag;
        itemIndex = builder.itemIndex;
        itemKey = builder.itemKey;
        linkUrl = builder.linkUrl;
        mediaType = builder.mediaType;
        tagText = builder.tagText;
        videoInfo = builder.videoInfo;
    }

    public String getArticleIntro() {
        return articleIntro;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public CmsBlogImageInfo getImageInfo() {
        return imageInfo;
    }

    /**
     * Returns the wrapper itself, so a caller testing it as a boolean must handle null first.
     */
    public Boolean isEnableArticleIntro() {
        return isEnableArticleIntro;
    }

    public Boolean isEnableTag() {
        return isEnableTag;
    }

    public Integer getItemIndex() {
        return itemIndex;
    }

    public String getItemKey() {
        return itemKey;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getTagText() {
        return tagText;
    }

    public CmsBlogVideoInfo getVideoInfo() {
        return videoInfo;
    }

    /**
     * Every setter returns this for chaining, and fields never set stay null in the built item.
     */
    public static final class Builder {
        private String articleIntro;
        private String articleTitle;
        private CmsBlogImageInfo imageInfo;
        private Boolean isEnableArticleIntro;
        private Boolean isEnableTag;
        private Integer itemIndex;
        private String itemKey;
        private String linkUrl;
        private String mediaType;
        private String tagText;
        private CmsBlogVideoInfo videoInfo;

        /**
         * Starts with every field null.
         */
        public Builder() {
        }

        public Builder articleIntro(String articleIntro) {
            this.articleIntro = articleIntro;
            return this;
        }

        public Builder articleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
            return this;
        }

        public Builder imageInfo(CmsBlogImageInfo imageInfo) {
            this.imageInfo = imageInfo;
            return this;
        }

        public Builder isEnableArticleIntro(Boolean isEnableArticleIntro) {
            this.isEnableArticleIntro = isEnableArticleIntro;
            return this;
        }

        public Builder isEnableTag(Boolean isEnableTag) {
            this.isEnableTag = isEnableTag;
            return this;
        }

        public Builder itemIndex(Integer itemIndex) {
            this.itemIndex = itemIndex;
            return this;
        }

        public Builder itemKey(String itemKey) {
            this.itemKey = itemKey;
            return this;
        }

        public Builder linkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder tagText(String tagText) {
            this.tagText = tagText;
            return this;
        }

        public Builder videoInfo(CmsBlogVideoInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        /**
         * Each call makes a new item, so one builder can produce several items; later setter calls
         * do not change items already built.
         */
        public CmsBlogItem build() {
            return new CmsBlogItem(this);
        }
    }
}
