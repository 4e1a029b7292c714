/*
 * Sizes an image from the measure specs and the drawable's aspect ratio, treating a zero size as
 * the side to derive; a derived height is capped at 400dp.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;

public class FitImageView extends ImageView {

	public FitImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Runs first, so with no drawable the plain ImageView measurement stands.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (null != getDrawable()) {
			int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
			int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

			/* 如果寬與高都是0 則直接使用傳入之數值 */
			if (measureHeight == 0 && measureWidth == 0) {
				setMeasuredDimension(measureWidth, measureHeight);
			}
			/* 如果只有高為wrap_content 長度用傳入之數值 高度為長乘上圖片原本長寬比 */
			else if (measureHeight == 0) {
				// Integer arithmetic truncates: width 1080 with a 1200 by 600 drawable gives 540,
				// then min with 400dp keeps tall images bounded.
				measureHeight = measureWidth * getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();

				// limit banner image height to 400dp
				DisplayMetrics displayMetrics = TorlaNixApp.application.getResources().getDisplayMetrics();
				int defaultHeight = DisplayUtils.dpToPx(400.0F, displayMetrics);
				setMeasuredDimension(measureWidth, Math.min(defaultHeight, measureHeight));
			}
			/* 如果只有寬為wrap_content 高度用傳入之數值寬度則為高乘上圖片原本長寬比 */
			else if (measureWidth == 0 && measureHeight != 0) {
				// Example: height 300 with a 1200 by 600 drawable gives width 600.
				int width = measureHeight * getDrawable().getIntrinsicWidth() / getDrawable().getIntrinsicHeight();
				setMeasuredDimension(width, measureHeight);
			} else {
				setMeasuredDimension(measureWidth, measureHeight);
			}
		}
	}
}
