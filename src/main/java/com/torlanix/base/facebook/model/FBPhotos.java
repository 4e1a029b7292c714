/*
 * Holds the list of FBAttachment items of the answer; getData returns that field.
 */
package com.torlanix.base.facebook.model;

import java.util.List;

/**
 * Answer of the attachments request of a post.
 */
public class FBPhotos {
    List<FBAttachment> data;

    public List<FBAttachment> getData() {
        return data;
    }
}
