/*
 * Read-only holder of one activity: id, name, two date ranges as TorlanixDate, and lists of gifts
 * and stores, all behind getters.
 */
package com.torlanix.data.model.reward;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.ArrayList;

/**
 * A reward point activity: its dates, the gifts by point cost (lowest first) and the stores where
 * they are exchanged.
 */
public class RewardPointDetailDatum {
    private int Id;
    private String Name;
    private TorlanixDate StartDate;
    private TorlanixDate EndDate;
    /**
     * The exchange dates form a second range apart from StartDate and EndDate, so the activity
     * period and the exchange period are read separately.
     */
    private TorlanixDate ExchangeStartDate;
    private TorlanixDate ExchangeEndDate;
    /**
     * The getters return these same ArrayList objects, not copies, and their names end in Lists
     * while the field names do not.
     */
    private ArrayList<RewardPointGiftList> RewardPointGiftList;
    private ArrayList<RewardPointStoreList> RewardPointStoreList;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public TorlanixDate getStartDate() {
        return StartDate;
    }

    public TorlanixDate getEndDate() {
        return EndDate;
    }

    public TorlanixDate getExchangeStartDate() {
        return ExchangeStartDate;
    }

    public TorlanixDate getExchangeEndDate() {
        return ExchangeEndDate;
    }

    public ArrayList<RewardPointGiftList> getRewardPointGiftLists() {
        return RewardPointGiftList;
    }

    public ArrayList<RewardPointStoreList> getRewardPointStoreLists() {
        return RewardPointStoreList;
    }
}
