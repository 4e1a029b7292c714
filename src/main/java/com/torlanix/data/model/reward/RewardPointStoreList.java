/*
 * Public-field record of one exchange store with no logic; unset fields stay null or 0.
 */
package com.torlanix.data.model.reward;

/**
 * A store where the activity's gifts are exchanged.
 */
public class RewardPointStoreList {
    public int Id;
    public String Name;
    public String Address;
    public String Phone;
}
