/*
 * Holds only Data, the recommended SalePageShort rows in the order the reply lists them.
 */
package com.torlanix.data.model.layout;

import com.torlanix.data.model.salepage.SalePageShort;

import java.util.List;

/**
 * The sale pages the shop recommends on its home. Data is null when the reply has no payload.
 */
public class RecommendSalePageListReturnCode {
    public List<SalePageShort> Data;
}
