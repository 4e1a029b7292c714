/*
 * Measures from the drawable's aspect ratio: a wide or square drawable widens the width to w times
 * iw over ih, and a tall one sets the height to w times ih over iw, both rounded up. Example: w
 * 300 with a 400 by 200 drawable gives width 600 and keeps the spec height. With no drawable, the
 * ImageView measurement is used.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewScaleTypeTopCrop extends ImageView {
	public ImageViewScaleTypeTopCrop(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);

		if (drawable != null) {
			if (drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight()) {
				w = (int) Math.ceil(
					(float) w * 
					(float) drawable.getIntrinsicWidth() /
					(float) drawable.getIntrinsicHeight()
				);			    
			} else {
				h = (int) Math.ceil(
					(float) w * 
					(float) drawable.getIntrinsicHeight() /
					(float) drawable.getIntrinsicWidth()
				);
			}

			setMeasuredDimension(w, h);

		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec );
		}
	}
}
