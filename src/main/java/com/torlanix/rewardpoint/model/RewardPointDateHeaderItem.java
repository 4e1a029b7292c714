/*
 * Holds the two time strings for the top row of the point grid and reports view type 0 so the grid
 * picks the header layout.
 */
package com.torlanix.rewardpoint.model;

/**
 * The header row of the point grid (view type 0): when points are collected and when gifts are
 * exchanged. It is neither reachable nor exchangeable.
 */
public final class RewardPointDateHeaderItem implements RewardPointGiftState {
    public final String activityTime;
    public final String exchangeTime;

    public RewardPointDateHeaderItem(String activityTime, String exchangeTime) {
        this.activityTime = activityTime;
        this.exchangeTime = exchangeTime;
    }

    /**
     * Returns false, as isReachable does, because this row is not a gift.
     */
    @Override
    public boolean isExchangeable() {
        return false;
    }

    @Override
    public boolean isReachable() {
        return false;
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
