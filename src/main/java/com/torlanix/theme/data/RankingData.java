/*
 * Passes the row and rank up, always with an empty title.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.ranking.SaleRankingData;

/**
 * One row of the shop's hot-sale ranking with its rank.
 */
public final class RankingData extends HotSaleRankingData {

	public RankingData(SaleRankingData ranking, int rank) {
		super(ranking, rank, "");
	}

}
