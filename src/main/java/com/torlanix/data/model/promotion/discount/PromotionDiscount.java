/*
 * Reply wrapper with a return code, a message and a nested Data object. All fields are private and
 * read through getters only.
 */
package com.torlanix.data.model.promotion.discount;

import java.util.List;

/**
 * Reply with a list of promotions: those a CRM member card gets a discount in, or the shop's
 * running promotions (one page of them, with their total count).
 */
public class PromotionDiscount {
    private String ReturnCode;
    private String Message;
    /**
     * The field shares its name with the nested type; inside this class, Data used as a type means
     * the nested class.
     */
    private Data Data;

    /** The promotions of the card. */
    public static class Data {
        /**
         * PromotionCount can exceed the size of PromotionList when the reply holds only one page.
         */
        private int PromotionCount;
        private List<PromotionDiscountList> PromotionList;

        /** How many promotions the list has in all (not only this page). */
        public int getPromotionCount() {
            return PromotionCount;
        }

        public List<PromotionDiscountList> getPromotionList() {
            return PromotionList;
        }
    }

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public Data getData() {
        return Data;
    }
}
