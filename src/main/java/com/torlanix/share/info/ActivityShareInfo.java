/*
 * Holds an activity page's share title and its id as a string, both fixed at construction.
 */
package com.torlanix.share.info;

/**
 * What an activity page's share names: its title and its id (the /ref/.../activity/<id> link).
 */
public class ActivityShareInfo {
    public final String title;
    public final String id;

    public ActivityShareInfo(String title, String id) {
        this.title = title;
        this.id = id;
    }
}
