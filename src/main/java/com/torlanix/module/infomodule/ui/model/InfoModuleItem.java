/*
 * A card model whose values cannot change. Its subclasses map the fetched data into it once,
 * through the constructor, and every getter returns the stored value as is.
 */
package com.torlanix.module.infomodule.ui.model;

/**
 * An article, album or video as the recommendation and list cards show it. getLink() is what a tap
 * opens: the entry's type, which with its id names its detail page.
 */
public abstract class InfoModuleItem {
    private final int id;
    private final String type;
    private final String title;
    private final String description;
    private final String date;
    private final String imageUrl;
    private final String videoUrl;

    protected InfoModuleItem(int id, String type, String title, String description, String date,
                             String imageUrl, String videoUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.description = description;
        // A null date becomes an empty string, so getDate never returns null. The other strings
        // keep null: for example, the video URL stays null for article and album items, and the
        // image URL stays null for videos.
        this.date = date == null ? "" : date;
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the same field as getType, so the detail page that a tap opens depends on the type
     * together with getId.
     */
    public String getLink() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
