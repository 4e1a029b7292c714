/*
 * Wraps the given coupon and promotion lists in one Content holder, so get() hands both to the
 * banner as a single object.
 */
package com.torlanix.theme.data;

import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;

import java.util.ArrayList;

/**
 * The shop's running e-coupons and promotions, flipped through in the home's promotion banner.
 */
public final class BannerData extends ThemeData {

	public Content content;

	public BannerData(ArrayList<ECoupon> coupons, ArrayList<Promotion> promotions, String title) {
		super(title);
		// Keeps the given lists themselves, not copies, so later changes to them show through
		// Content.
		content = new Content();
		content.coupons = coupons;
		content.promotions = promotions;
	}

	@Override
	public Object get() {
		return content;
	}

	public static final class Content {
		public ArrayList<ECoupon> coupons;
		public ArrayList<Promotion> promotions;
	}

}
