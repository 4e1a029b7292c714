/*
 * Turns a store's feature flags into a row of small labelled badges inside a StackLayout. bindTags
 * collects a string resource id for each feature the store offers. It creates one TextView per id,
 * appends it to the container, and then styles it with one of the two private helpers: the
 * location-pickup badge gets the red style and every other badge gets the grey one. The container
 * is only appended to, so a caller that binds more than once must clear it first.
 */
package com.torlanix.o2oshop.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.AppResources;
import com.torlanix.ui.StackLayout;

import java.util.ArrayList;
import java.util.List;

public final class FeatureTagRenderer {

	public void bindTags(Context context, StackLayout container, LocationListDataList detail)
	{
		// Ids are gathered in a fixed order (pickup, credit card, wifi, parking, travel card),
		// which is the order the badges appear in. Credit card, wifi and parking count only when
		// their int flag equals exactly 1, while pickup and travel card are booleans.
		List<Integer> tags = new ArrayList<Integer>();

		if (detail.getIsAvailableLocationPickup()) {
			tags.add(AppResources.StringIds.storedetail_locationpickup);
		}

		if (detail.getCreditCard() == 1) {
			tags.add(AppResources.StringIds.storedetail_creditcard);
		}

		if (detail.getWifi() == 1) {
			tags.add(AppResources.StringIds.storedetail_wifi);
		}

		if (detail.getParking() == 1) {
			tags.add(AppResources.StringIds.storedetail_parking);
		}

		if (detail.isAcceptTravelCard()) {
			tags.add(AppResources.StringIds.storedetail_travelcard);
		}

		StackLayout.LayoutParams params = new StackLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		for (int tag : tags) {
			TextView textView = new TextView(context);
			textView.setText(tag);
			// setTextSize(float) takes scaled pixels by default. The padding is 4dp on the left
			// and right, converted to pixels for the current display, with no vertical padding.
			textView.setTextSize(12);
			textView.setLayoutParams(params);
			textView.setPadding(
					DisplayUtils.dpToPx(4.0f, context.getResources().getDisplayMetrics()),
					0,
					DisplayUtils.dpToPx(4.0f, context.getResources().getDisplayMetrics()),
					0);
			container.addView(textView);

			// This compares resource ids, so only the location-pickup badge takes the red style.
			if (tag == AppResources.StringIds.storedetail_locationpickup) {
				setTagLayoutWithStyle_MainRedFillAndLine(textView, context);
			} else {
				setTagLayoutWithStyle_BasicGreyFillAndLine(textView, context);
			}
		}
	}

	/**
	 * Grey style: the text colour comes from getRegularRedAlpha60, and the 1dp border and the fill
	 * come from getRegularRedAlpha8. Corners are rounded to 2dp. A new GradientDrawable is built
	 * for every badge, so each badge owns its own background object.
	 */
	private void setTagLayoutWithStyle_BasicGreyFillAndLine (TextView layout, Context context) {
		layout.setTextColor(
				CmsColorSettings.getInstance().getRegularRedAlpha60(
				Color.parseColor("#595959")));

		GradientDrawable bg = new GradientDrawable();
		bg.setStroke(
				DisplayUtils.dpToPx(1.0f, context.getResources().getDisplayMetrics()),
				CmsColorSettings.getInstance().getRegularRedAlpha8(
						Color.parseColor("#595959"))
				);
		bg.setColor(
				CmsColorSettings.getInstance().getRegularRedAlpha8(Color.WHITE));
		bg.setCornerRadius(
				DisplayUtils.dpToPx(2.0f, context.getResources().getDisplayMetrics()));

		layout.setBackground(bg);
	}

	/**
	 * Red style: the same 1dp border and 2dp corners as the grey style, but the text colour comes
	 * from getRegularWhite and the border and fill from getRegularRed.
	 */
	private void setTagLayoutWithStyle_MainRedFillAndLine (TextView layout, Context context) {
		layout.setTextColor(
				CmsColorSettings.getInstance().getRegularWhite(
						Color.parseColor("#ff5353")));

		GradientDrawable bg = new GradientDrawable();
		bg.setStroke(
				DisplayUtils.dpToPx(1.0f, context.getResources().getDisplayMetrics()),
				CmsColorSettings.getInstance().getRegularRed(
						Color.parseColor("#ff5353"))
		);
		bg.setColor(
				CmsColorSettings.getInstance().getRegularRed(Color.WHITE));
		bg.setCornerRadius(
				DisplayUtils.dpToPx(2.0f, context.getResources().getDisplayMetrics()));

		layout.setBackground(bg);
	}
}
