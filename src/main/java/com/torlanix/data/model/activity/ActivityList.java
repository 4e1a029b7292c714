/*
 * Gson model whose capitalized public fields match the JSON keys; a missing ActivityId reads as 0,
 * and a missing Title or Data as null.
 */
package com.torlanix.data.model.activity;

import java.util.List;

/**
 * Answer of getActivityList: the shop's running activities (campaign pages) that the side menu lists.
 */
public class ActivityList {
    public String ReturnCode;
    public List<Activity> Data;

    /** One activity: its id (ActivityDetailActivity's "activityId") and its title. */
    public static class Activity {
        public int ActivityId;
        public String Title;
    }
}
