/*
 * An immutable holder for a share's title, link and id; getMessage joins title and link with a
 * newline, so the link sits on the second line.
 */
package com.torlanix.share.model;

/**
 * What a share sends: the title, and a message holding the title and the link.
 */
public class ShareContent {
    private final String title;
    private final String url;
    private final Integer id;

    public ShareContent(String title, String url, Integer id) {
        this.title = title;
        this.url = url;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return title + "\n" + url;
    }
}
