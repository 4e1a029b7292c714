/*
 * Takes its type from the data rather than from a fixed enum name, and keeps both the image URL
 * and the clip link.
 */
package com.torlanix.module.infomodule.ui.model;

import com.torlanix.data.model.infomodule.InfoModuleData;

/**
 * A recommended entry of any type.
 */
public class RecommendationItem extends InfoModuleItem {
    public RecommendationItem(InfoModuleData data) {
        super(data.Id, data.Type, data.Title, data.Introduction, data.PublishedDate, data.ImageUrl, data.ClipLink);
    }
}
