/*
 * Read-only holder of one promotion entry. It has private fields with getters, TorlanixDate for
 * its start and end, and two nested types for its member tiers and its sale pages.
 */
package com.torlanix.data.model.promotion.discount;

import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/**
 * One promotion of a list: its id, name, when it runs, the tiers it is for, its kind, its labels
 * and its sale pages.
 */
public class PromotionDiscountList {
    private int PromotionId;
    private String Name;
    private TorlanixDate StartDateTime;
    private TorlanixDate EndDateTime;
    private List<MemberTier> MemberTierList;
    private String TypeDef;
    private String DiscountTypeDef;
    /**
     * isPromotionEngine() reads this flag; as a primitive it is false when nothing fills it.
     */
    private boolean IsPromotionEngine;
    private String PromotionTopLabel;
    private List<String> PromotionLabelList;
    /**
     * The labels come as plain strings, and the top label is kept apart in PromotionTopLabel.
     */
    private List<SalePage> SalePageList;

    /** A sale page of the promotion, shown as a thumbnail. */
    public static class SalePage {
        /**
         * SalePageId has no getter, so only the image URL can be read from outside.
         */
        private int SalePageId;
        private String SalePageImageUrl;

        public String getSalePageImageUrl() {
            return SalePageImageUrl;
        }
    }

    /** A tier the promotion is for. */
    public static class MemberTier {
        /**
         * MemberTier carries only the card name, the same value that PromotionTargetMemberTierList
         * in v2 exposes.
         */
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

    public String getTypeDef() {
        return TypeDef;
    }

    public String getDiscountTypeDef() {
        return DiscountTypeDef;
    }

    public boolean isPromotionEngine() {
        return IsPromotionEngine;
    }

    public String getPromotionTopLabel() {
        return PromotionTopLabel;
    }

    public List<String> getPromotionLabelList() {
        return PromotionLabelList;
    }

    public List<SalePage> getSalePageList() {
        return SalePageList;
    }
}
