/*
 * Each getter answers with a class name as a String, one for each promotion screen and one for the
 * newest list, with a separate V2 promotion detail.
 */
package com.torlanix.base.module.host;

/**
 * A feature module as the app hosts it: its service, set up once, and the class names of the
 * screens it shows.
 */
public interface ModuleHost {
    void initService();

    String getPromotionListClassName();

    String getPromoteInfoClassName();

    String getPromotionDetailInfoClassName();

    String getNewestListClassName();

    String getPromotionDetailClassName();

    String getPromotionDetailV2ClassName();
}
