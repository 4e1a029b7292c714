package com.torlanix.base.module.host;

/**
 * The promotion module as the application hosts it: its service, started by the host, and the
 * screens it opens by class name.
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
