/*
 * Wraps the activity reply: a return code and message beside a Data object whose only content is
 * the activity list. Callers go through getRewardPointListDatum() and then getRewardPointLists(),
 * and either step returns null when nothing was stored there.
 */
package com.torlanix.data.model.reward;

import java.util.ArrayList;

/**
 * Reply of the shop's reward point activities.
 */
public class RewardPointRoot {
    private String ReturnCode;
    private String Message;
    private Datum Data;

    /** The activities, in the shop's order. */
    public static class Datum {
        private ArrayList<RewardPointList> RewardPointList;

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<RewardPointList> getRewardPointLists() {
            return RewardPointList;
        }
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Datum getRewardPointListDatum() {
        return Data;
    }
}
