/*
 * One numbered cell of the points grid. It holds the cell's point value, whether the member's
 * points reach it, whether a gift sits at exactly that point, and the click action and gift list
 * used when it has gifts.
 */
package com.torlanix.rewardpoint.model;

import androidx.annotation.NonNull;

import com.torlanix.data.model.reward.RewardPointGiftList;

import java.util.ArrayList;

public final class RewardPointGiftItem implements RewardPointGiftState {
    public int point;
    public Runnable clickAction;
    boolean reachable;
    boolean exchangeable;
    ArrayList<RewardPointGiftList> giftList;

    public RewardPointGiftItem(@NonNull int point, @NonNull boolean reachable,
                               @NonNull boolean exchangeable, Runnable clickAction,
                               ArrayList<RewardPointGiftList> giftList) {
        this.point = point;
        this.reachable = reachable;
        this.exchangeable = exchangeable;
        this.clickAction = clickAction;
        this.giftList = giftList;
    }

    @Override
    public boolean isExchangeable() {
        return exchangeable;
    }

    @Override
    public boolean isReachable() {
        return reachable;
    }

    @Override
    public int getViewType() {
        // In RewardPointFragment's span lookup, view type 1 gives this cell one of the grid's five
        // columns.
        return 1;
    }
}
