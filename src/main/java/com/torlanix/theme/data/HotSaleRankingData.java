/*
 * Base for ranking entries. It holds the row and its rank, and get() returns only the row, so
 * callers read the rank from count.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.ranking.SaleRankingData;

/**
 * Data of a hot-sale ranking entry: the ranking row and its rank, counted from 1.
 */
public abstract class HotSaleRankingData extends ThemeData {

	public SaleRankingData content;

	/**
	 * The rank shown on the entry; 1 is the best seller.
	 */
	public int count;

	protected HotSaleRankingData(SaleRankingData content, int count, String title) {
		super(title);
		this.content = content;
		this.count = count;
	}

	@Override
	public Object get() {
		return content;
	}

}
