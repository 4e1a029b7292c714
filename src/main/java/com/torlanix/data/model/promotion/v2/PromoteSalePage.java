/*
 * Reply wrapper holding a return code, a message and a nested data object with one page of sale
 * pages and the overall count.
 */
package com.torlanix.data.model.promotion.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getPromotionSalePages: a return code and message, and one page of the promotion's sale
 * pages.
 */
public class PromoteSalePage {
    private String ReturnCode;
    private String Message;
    private PromoteSalePageData Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public String getMessage() {
        return Message;
    }

    public PromoteSalePageData getData() {
        return Data;
    }

    /**
     * The sale pages of the page asked for, and how many the promotion (or category) has in all.
     */
    public static class PromoteSalePageData {
        /**
         * The list starts empty when the class is constructed, so it is not null unless something
         * assigns null.
         */
        private List<PromoteSalePageList> SalePageList = new ArrayList<>();
        /**
         * TotalCount is the full count, so it can exceed the list's size; comparing the two tells
         * whether more pages remain.
         */
        private int TotalCount;

        public List<PromoteSalePageList> getSalePageList() {
            return SalePageList;
        }

        public int getTotalCount() {
            return TotalCount;
        }
    }
}
