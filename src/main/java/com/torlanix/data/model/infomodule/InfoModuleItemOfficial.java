/*
 * Summary of one module for the home list: id, title, main picture and type text, with no body or
 * products.
 */
package com.torlanix.data.model.infomodule;

/**
 * One info module the shop itself publishes and recommends on its home; InfoModuleTypeDesc is
 * "Article", "Album" or "Video".
 */
public class InfoModuleItemOfficial {
    public int ModuleId;
    public String ModuleTitle;
    public String MainPicURL;
    public String InfoModuleTypeDesc;
}
