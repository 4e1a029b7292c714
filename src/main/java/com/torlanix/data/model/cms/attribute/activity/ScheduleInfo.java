/*
 * Deprecated start and end times kept as raw strings, which Gson matches through their field
 * names.
 */
package com.torlanix.data.model.cms.attribute.activity;

@SuppressWarnings("unused")
@Deprecated
public class ScheduleInfo {

    private String startTime;

    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
