/*
 * Draws a centered row of indicatorCount dots. The dot at currentIndex is filled with the theme's
 * page-control color, or a resource default, and the others are white; every dot then gets a thin
 * outline. Both values are set from outside, and changing either does not invalidate the view, so
 * the change shows on the next draw.
 */
package com.torlanix.shopapp.theme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;

import app.base.theme.res.R;

public class InfiniteAutoScrollPagerIndicator extends View {

	/**
	 * Zero-based index of the filled dot; a value outside 0 to indicatorCount-1 leaves every dot
	 * white.
	 */
	public int currentIndex = 0;
	private int indicatorCount;
	private Paint backgroundDotPaint = new Paint();
	private Paint selectedDotPaint = new Paint();
	private Paint outlinePaint = new Paint();

	public InfiniteAutoScrollPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundDotPaint.setColor(Color.WHITE);
		backgroundDotPaint.setStyle(Paint.Style.FILL);

		selectedDotPaint.setColor(ThemeColors.getColorOrDefault("GlobalPagecontrollerIndicatorColor", ResourceProxy.getInstance().getResources().getColor(R.ColorRes2.color_pagecontroller_selected)));
		selectedDotPaint.setStyle(Paint.Style.FILL);

		// 1dp translucent outline drawn over each dot
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setAlpha(0x1B);
		outlinePaint.setStrokeWidth(DisplayUtils.dpToPx(1F, getResources().getDisplayMetrics()));
	}

	/**
	 * 設定顯示點點的數量
	 *
	 * @param indicatorCount 點點的數量
	 */
	public void setIndicatorCount(int indicatorCount) {
		this.indicatorCount = indicatorCount;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int viewW = canvas.getWidth();
		int viewH = canvas.getHeight();

		int dotCount = indicatorCount;

		float dotRadius = DisplayUtils.dpToPx(3F, getResources().getDisplayMetrics());
		float dotDiameter = dotRadius + dotRadius;
		float dotSpacing = DisplayUtils.dpToPx(7F, getResources().getDisplayMetrics());

		// Row width for n dots: with 3 dots it is 3·6dp + 2·7dp = 32dp, centered by splitting the
		// leftover width evenly on both sides.
		float totalWidth = dotCount * dotDiameter + (dotCount - 1) * dotSpacing;
		float startX = (viewW - totalWidth) / 2;
		// Integer division, so an odd height rounds the center down.
		float centerY = viewH / 2;

		// With a count of zero the loop draws nothing; consecutive centers are 13dp apart, a 6dp
		// diameter plus a 7dp gap.
		for (int i = 0; i < dotCount; i++) {
			float centerX = startX + i * (dotDiameter + dotSpacing);

			if (i == currentIndex) {
				// The outline is drawn after the fill so it stays visible on top of it.
				canvas.drawCircle(centerX, centerY, dotRadius, selectedDotPaint);
				canvas.drawCircle(centerX, centerY, dotRadius, outlinePaint);
			} else {
				canvas.drawCircle(centerX, centerY, dotRadius, backgroundDotPaint);
				canvas.drawCircle(centerX, centerY, dotRadius, outlinePaint);
			}
		}
	}

}
