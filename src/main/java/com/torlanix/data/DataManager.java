package com.torlanix.data;

/**
 * App settings held by TorlaNixApp: the shop this app serves and the logging switches.
 */
public class DataManager {
    public int shopId = 1327;
    public boolean debugMode;
    public boolean isMlog;
}
