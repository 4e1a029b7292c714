/*
 * Scales and fades pages by their distance from the center; pages more than one page width away
 * sit at 90% size and 30% opacity.
 */
package com.torlanix.shopapp.theme.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Slider animator
 */
public final class ScalePageTransformer implements ViewPager.PageTransformer {

	@Override
	public final void transformPage(View view, float position) {

		if (position < -1 || position > 1) {
			view.setScaleX(0.9f);
			view.setAlpha(0.3f);
			view.setScaleY(0.9f);
		} else {
			// Within range each factor is 1 − |position|, floored at its minimum; position 0.5
			// gives scale 0.9 and alpha 0.5.
			float scaleFactor = Math.max(0.9f, (1 - Math.abs(position)));
			float alphaFactor = Math.max(0.3f, (1 - Math.abs(position)));
			view.setAlpha(alphaFactor);
			view.setScaleX(scaleFactor);
			view.setScaleY(scaleFactor);
		}
	}
}
