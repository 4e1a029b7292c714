/*
 * Deprecated read-only group of a title, a schedule and a font style, which Gson fills from the
 * keys title, scheduleInfo and fontStyle. The title reuses the Title type from the banner package.
 */
package com.torlanix.data.model.cms.attribute.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.cms.attribute.banner.Title;

@Deprecated
public class ActivityAAttributes {

    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("scheduleInfo")
    private ScheduleInfo scheduleInfo;

    @Expose
    @SerializedName("fontStyle")
    private FontStyle fontStyle;

    public Title getTitle() {
        return title;
    }

    public ScheduleInfo getScheduleInfo() {
        return scheduleInfo;
    }

    public FontStyle getFontStyle() {
        return fontStyle;
    }
}
