/*
 * Gson model whose public fields are named exactly like the JSON keys, since no @SerializedName is
 * used. The getters return the fields as read, so a missing key comes back as null.
 */
package com.torlanix.data.model.activity;

/**
 * Answer of getActivityDetail: the activity's page (its address and name), or API0003 when the
 * activity has closed.
 */
public class ActivityDetail {
    public String ReturnCode;
    public ActivityDataDetail Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public ActivityDataDetail getActivityDataDetail() {
        return Data;
    }

    public static class ActivityDataDetail {
        public String ActivityId;
        public String ActivityName;
        public String ActivityUrl;

        public String getActivityId() {
            return ActivityId;
        }

        public String getActivityName() {
            return ActivityName;
        }

        public String getActivityUrl() {
            return ActivityUrl;
        }
    }
}
