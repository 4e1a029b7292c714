/*
 * Public-field reply: a return code beside a nested Data holding the results and the filter
 * options.
 */
package com.torlanix.data.model.search;

import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

/**
 * Answer of getSearchResult: one page of the sale pages found, how many there are in all, and what
 * the filter can offer for the keyword (price range, payment and shipping types, categories).
 */
public class SearchSalePageList {
    public String ReturnCode;
    public Data Data;

    public static class Data {
        /**
         * TotalSize counts every match while SalePageList holds only the current page, so
         * TotalSize can exceed the list size.
         */
        public int TotalSize;
        public ArrayList<SalePageShort> SalePageList;
        public SearchPriceRange PriceRange;
        public PayAndShippingList PayAndShipping;
        public ArrayList<Category> CategoryList;
    }
}
