/*
 * Collects search parameters in a mutable Params object, through setters or its public fields, and
 * hands them back in the form the API request needs. The sort order is returned as its API value,
 * and the pay and shipping type lists as comma-joined strings. toString writes every parameter on
 * one line for logging.
 */
package com.torlanix.category;

import android.text.TextUtils;

import java.util.ArrayList;

public final class SearchCondition {

    public Params params = new Params();

    public void setOrderBy(SortOrder orderBy) {
        params.orderBy = orderBy;
    }

    /**
     * setOrderBy must not be passed null, because this dereferences the stored order.
     */
    public String getOrderBy() {
        return params.orderBy.getApiValue();
    }

    public void setShopId(int shopId) {
        params.shopId = shopId;
    }

    public void setKeyword(String keyword) {
        params.keyword = keyword;
    }

    public void setStartIndex(int startIndex) {
        params.startIndex = startIndex;
    }

    public void setMaxCount(int maxCount) {
        params.maxCount = maxCount;
    }

    public void setShopCategoryId(String shopCategoryId) {
        params.shopCategoryId = shopCategoryId;
    }

    /**
     * A list of A and B gives A, B; an empty list gives an empty string.
     */
    public String getPayTypes() {
        if (params.payTypes.isEmpty()) {
            return "";
        }
        return TextUtils.join(", ", params.payTypes);
    }

    public String getShippingTypes() {
        if (params.shippingTypes.isEmpty()) {
            return "";
        }
        return TextUtils.join(", ", params.shippingTypes);
    }

    public void setScoreThreshold(double scoreThreshold) {
        params.scoreThreshold = scoreThreshold;
    }

    public void setResearch(boolean research) {
        params.isResearch = research;
    }

    /**
     * keyword starts as an empty string, not null, so this is true unless null is set explicitly.
     */
    public boolean hasKeyword() {
        return params.keyword != null;
    }

    @Override
    public String toString() {
        String query = "";
        query += "shopId: " + params.shopId + ", ";
        query += "keyword: " + params.keyword + ", ";
        // Prints the enum constant name, such as c, not the API value that getOrderBy returns.
        query += "orderBy: " + params.orderBy + ", ";
        query += "startIndex: " + params.startIndex + ", ";
        query += "maxCount: " + params.maxCount + ", ";
        query += "displayScore: " + params.displayScore + ", ";
        query += "shopCategoryId: " + params.shopCategoryId + ", ";
        query += "minPrice: " + params.minPrice + ", ";
        query += "maxPrice: " + params.maxPrice + ", ";
        query += "payType: " + getPayTypes() + ", ";
        query += "shippingType: " + getShippingTypes() + ", ";
        query += "scoreThreshold: " + params.scoreThreshold + ", ";
        query += "isResearch: " + params.isResearch + ", ";
        query += "searchType: " + params.searchType;
        return query;
    }

    /**
     * Holds the defaults used when no setter is called: first page from index 0, 50 results, sort
     * by correlation, score threshold 0.8 and re-search on. The price and type fields have no
     * setters and are filled in directly.
     */
    public static final class Params {
        int shopId = 0;
        String keyword = "";
        SortOrder orderBy = SortOrder.c;
        int startIndex = 0;
        int maxCount = 50;
        boolean displayScore = false;
        String shopCategoryId = "";
        public String minPrice = "";
        public String maxPrice = "";
        public ArrayList<String> payTypes = new ArrayList<>();
        public ArrayList<String> shippingTypes = new ArrayList<>();
        double scoreThreshold = 0.8;
        boolean isResearch = true;
        String searchType = "";
    }
}
