/*
 * One row of InfoModuleRecommandation.Data. PublishedDate is kept as the raw string sent, not
 * parsed.
 */
package com.torlanix.data.model.infomodule;

/**
 * One recommended entry; Type is "Article", "Album" or "Video".
 */
public class InfoModuleData {
    public int Id;
    public String Type;
    public String Title;
    public String Introduction;
    public String PublishedDate;
    public String ImageUrl;
    public String ClipLink;
}
