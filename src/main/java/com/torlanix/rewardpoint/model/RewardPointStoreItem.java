/*
 * Data holder for one store entry: name, address, phone, hours, category, a list of store records
 * and an optional click action.
 */
package com.torlanix.rewardpoint.model;

import com.torlanix.data.model.reward.RewardPointStoreList;

import java.util.ArrayList;

public final class RewardPointStoreItem implements RewardPointItem {

    /**
     * The descriptive fields are package-private, so only code in this package can read them.
     */
    String storeName;
    String storeAddress;
    String storePhone;
    String storeHours;
    String storeCategory;
    ArrayList<RewardPointStoreList> storeList;
    public Runnable clickAction;

    public RewardPointStoreItem(String storeName, String storeAddress, String storePhone,
                                String storeHours, String storeCategory,
                                ArrayList<RewardPointStoreList> storeList, Runnable clickAction) {
        this.storeName = storeName;
        this.storePhone = storePhone;
        this.storeHours = storeHours;
        this.storeAddress = storeAddress;
        this.storeCategory = storeCategory;
        this.storeList = storeList;
        this.clickAction = clickAction;
    }

    @Override
    public int getViewType() {
        // View type 0, which differs from the 1 used by the date and gift items.
        return 0;
    }
}
