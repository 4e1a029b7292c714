/*
 * Carries the member's point total for the grid's last row; view type 2 selects its layout and
 * both gift flags stay false.
 */
package com.torlanix.rewardpoint.model;

/**
 * The last row of the point grid (view type 2): the member's points.
 */
public final class RewardPointSummaryItem implements RewardPointGiftState {
    /**
     * Fixed at construction, so a changed total needs a new item.
     */
    public final int points;

    public RewardPointSummaryItem(int points) {
        this.points = points;
    }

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
        return 2;
    }
}
