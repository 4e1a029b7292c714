package com.torlanix.data.model.promotion.discount;

import java.util.List;

/**
 * Reply of the promotions a CRM member card gets a discount in.
 */
public class PromotionDiscount {
    private String ReturnCode;
    private String Message;
    private Data Data;

    /** The promotions of the card. */
    public static class Data {
        private List<PromotionDiscountList> PromotionList;

        public List<PromotionDiscountList> getPromotionList() {
            return PromotionList;
        }
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public Data getData() {
        return Data;
    }
}
