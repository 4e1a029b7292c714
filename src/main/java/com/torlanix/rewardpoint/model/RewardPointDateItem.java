/*
 * Data holder for a reward entry with a title, subtitle, point value, enabled flag, optional click
 * action, and start and end dates kept as strings.
 */
package com.torlanix.rewardpoint.model;

public final class RewardPointDateItem implements RewardPointItem {
    public String title;
    public String subtitle;
    public int point;
    public boolean enabled;
    public Runnable clickAction;
    String startDate;
    String endDate;

    public RewardPointDateItem(String title, String subtitle, int point, boolean enabled, Runnable clickAction,
                               String startDate, String endDate) {
        this.title = title;
        this.subtitle = subtitle;
        this.point = point;
        this.enabled = enabled;
        this.clickAction = clickAction;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public int getViewType() {
        // Reports view type 1, the same value the gift cells use.
        return 1;
    }
}
