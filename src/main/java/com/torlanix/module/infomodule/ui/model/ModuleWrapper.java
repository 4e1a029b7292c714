/*
 * Each constructor sets exactly one of the three fields and leaves the other two null, so a reader
 * tells the page type by which field is non-null.
 */
package com.torlanix.module.infomodule.ui.model;

import com.torlanix.data.model.infomodule.albumlist.AlbumModule;
import com.torlanix.data.model.infomodule.articlelist.ArticleModule;
import com.torlanix.data.model.infomodule.videolist.VideoModule;

/**
 * Holds one list page of whichever type was fetched.
 */
public class ModuleWrapper {
    /**
     * The fields are public and not final, so code that writes them can break the rule that only
     * one of them is set.
     */
    public ArticleModule article;
    public AlbumModule album;
    public VideoModule video;

    public ModuleWrapper(ArticleModule article) {
        this.article = article;
    }

    public ModuleWrapper(AlbumModule album) {
        this.album = album;
    }

    public ModuleWrapper(VideoModule video) {
        this.video = video;
    }
}
