/*
 * Holds the ranked entries as a public list, with no logic.
 */
package com.torlanix.data.model.ranking;

import java.util.List;

/** The shop's hot-sale ranking: its ranked sale pages, first place first. */
public class SaleRanking {
    public List<SaleRankingData> data;
}
