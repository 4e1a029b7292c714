/*
 * Header row model for the point exchange list: it reports view type 5 and holds a title string
 * resource id in a public field.
 */
package com.torlanix.module.coupon.ui.point.item;

import androidx.annotation.StringRes;

import com.torlanix.module.coupon.ui.list.model.CouponListItem;

public final class CouponPointExchangeHeaderItem implements CouponListItem {

	@Override
	public final int getViewType() {
		return 5;
	}

	public CouponPointExchangeHeaderItem(@StringRes int titleRes) {
		this.titleRes = titleRes;
	}

	@StringRes
	public int titleRes;
}
