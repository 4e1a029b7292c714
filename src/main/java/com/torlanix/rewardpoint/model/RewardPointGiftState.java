/*
 * Read access to a grid entry's reachability, exchangeability and view type.
 */
package com.torlanix.rewardpoint.model;

public interface RewardPointGiftState {
    boolean isExchangeable();
    boolean isReachable();
    int getViewType();
}
