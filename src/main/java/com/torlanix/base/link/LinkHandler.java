package com.torlanix.base.link;

import com.torlanix.base.config2.AppConfig;
import com.torlanix.data.model.layout.LayoutTemplateData;

/**
 * Turns a layout template's target into the navigator that opens it, or null when none does.
 */
public interface LinkHandler {
    AppConfig resolve(LayoutTemplateData data, int shopId);
}
