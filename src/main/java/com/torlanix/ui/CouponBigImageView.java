/*
 * Measures as a square whose side is the offered width minus the horizontal padding, ignoring the
 * height spec; 360 offered with 16 padding on each side gives 328 by 328.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CouponBigImageView extends ImageView {

	public CouponBigImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float leftPadding = getPaddingLeft() + getPaddingRight();
		final int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
		final int calculatedWidth = Math.round(selfWidth - leftPadding);

		setMeasuredDimension(calculatedWidth, Math.round(calculatedWidth));
	}
}
