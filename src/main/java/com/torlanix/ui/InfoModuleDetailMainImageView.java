/*
 * Measures the offered width and a 16:9 height, rounded, ignoring the height spec; 1920 wide gives
 * 1080 high.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class InfoModuleDetailMainImageView extends ImageView {

	public InfoModuleDetailMainImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final float aspectRatio = (float) (16.0 / 9.0);

		final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int height = Math.round(parentWidth / aspectRatio);
		setMeasuredDimension(parentWidth, height);
	}
}
