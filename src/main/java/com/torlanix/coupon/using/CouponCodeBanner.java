package com.torlanix.coupon.using;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Note that this View is just the "Container" which is no ui magic here,
 * other content views are inflated into it manually.
 */
public class CouponCodeBanner extends ConstraintLayout {

	/**
	 * Only the inflating constructor is declared, so the banner can be created from layout XML but
	 * not from code with a Context alone.
	 */
	public CouponCodeBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
