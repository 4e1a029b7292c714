/*
 * An immutable holder for a shared page's title, address and id; the id is a boxed Integer and may
 * be null.
 */
package com.torlanix.share.info;

/**
 * The loaded page a share refers to: its title, its web address and its id.
 */
public class ShareInfo {
    private final String title;
    private final String url;
    private final Integer id;

    public ShareInfo(String title, String url, Integer id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Integer getId() {
        return id;
    }
}
