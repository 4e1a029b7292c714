/*
 * A list row gives ClipLink where article and album rows give ImageUrl.
 */
package com.torlanix.data.model.infomodule.videolist;

/**
 * One video of a list page.
 */
public class VideoModuleDataList {
    public int Id;
    public String Title;
    public String Introduction;
    public String PublishedDate;
    public String ClipLink;
}
