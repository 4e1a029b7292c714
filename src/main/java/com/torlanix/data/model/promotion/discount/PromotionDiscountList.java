package com.torlanix.data.model.promotion.discount;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * One promotion of a member card: its id, name, when it runs and the tiers it is for.
 */
public class PromotionDiscountList {
    private int PromotionId;
    private String Name;
    private TorlanixDate StartDateTime;
    private TorlanixDate EndDateTime;
    private List<MemberTier> MemberTierList;

    /** A tier the promotion is for. */
    public static class MemberTier {
        private String CrmShopMemberCardName;

        public String getCrmShopMemberCardName() {
            return CrmShopMemberCardName;
        }
    }

    public int getPromotionId() {
        return PromotionId;
    }

    public String getName() {
        return Name;
    }

    public TorlanixDate getStartDateTime() {
        return StartDateTime;
    }

    public TorlanixDate getEndDateTime() {
        return EndDateTime;
    }

    public List<MemberTier> getMemberTierList() {
        return MemberTierList;
    }
}
