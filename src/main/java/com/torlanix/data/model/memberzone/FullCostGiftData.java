/*
 * The campaign values are private and read-only through getters. getGiftCount totals the present
 * quantities of any list it is given.
 */
package com.torlanix.data.model.memberzone;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * A full-cost gift campaign: when it ends, what the member still has to spend and the presents that
 * spending gets.
 */
public class FullCostGiftData {
    private TorlanixDate EndDateTime;
    /**
     * StillNeedCost is a primitive double, so it reads 0 if it is never set.
     */
    private double StillNeedCost;
    private List<Present> WillGetPresents;

    /** A present of the campaign and how many of it. */
    public static class Present {
        public String Name;
        public int Count;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public double getStillNeedCost() {
        return StillNeedCost;
    }

    public List<Present> getWillGetPresents() {
        return WillGetPresents;
    }

    /** The number of presents in the list, counting each present's quantity. */
    public int getGiftCount(List<Present> presents) {
        // Works on the list passed in, not on WillGetPresents, so callers pass
        // getWillGetPresents(). For presents with Count 2 and 3 the result is 5; a null or empty
        // list gives 0.
        int count = 0;
        if (presents != null) {
            for (Present present : presents) {
                count += present.Count;
            }
        }
        return count;
    }
}
