/*
 * Common contract for list entries: each reports its adapter view type.
 */
package com.torlanix.rewardpoint.model;

public interface RewardPointItem {
    int getViewType();
}
