/*
 * Holds the shop id, read from AppConfig when created, and two mutable logging flags that are
 * false by default.
 */
package com.torlanix.data;

import com.torlanix.base.config.AppConfig;

/**
 * App settings held by TorlaNixApp: the shop this app serves and the logging switches.
 */
public class DataManager {
    public int shopId = AppConfig.getShopId();
    public boolean debugMode;
    public boolean isMlog;
}
