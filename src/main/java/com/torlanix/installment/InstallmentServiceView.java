/*
 * Builds a list of installment and shipping service rows by appending views to a LinearLayout
 * supplied by the caller. Each add method only appends to the end of the container, so callers add
 * title rows, dividers, icon-and-text items and shipping items in the order they should appear. A
 * shipping item can show a promotional tag and message while its ShopShippingDetail is still
 * inside its display window. findShippingDetail picks the detail that matches a shipping profile.
 * As an OnExpandListener, this class collapses every InstallmentInterestView child so that only
 * one bank list stays open.
 */
package com.torlanix.installment;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.shoppingcart.v4.ShopShipping;
import com.torlanix.data.model.shoppingcart.v4.ShopShippingDetail;
import com.torlanix.installment.shipping.InstallmentShippingModel;

import java.util.ArrayList;

/**
 * Represent service profiles rendered into a container layout
 */
public final class InstallmentServiceView implements InstallmentInterestView.OnExpandListener {

	public LayoutInflater inflater;

	public LinearLayout container;

	public InstallmentShippingModel model;

	public Context context;

	/**
	 * The inflater is derived from the given context once and reused by the add methods that
	 * inflate layouts.
	 */
	public InstallmentServiceView(LinearLayout container, Context context, InstallmentShippingModel model) {
		this.container = container;
		this.context = context;
		this.model = model;

		this.inflater = LayoutInflater.from(this.context);

	}

	/**
	 * Add a basic section title row.
	 *
	 * @param resource the resource id for string
	 */
	public void addTagRow(int resource) {

		RelativeLayout row = new RelativeLayout(context);
		// The LinearLayout constants share their values with RelativeLayout's, because both
		// inherit MATCH_PARENT and WRAP_CONTENT from ViewGroup.LayoutParams.
		RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		row.setLayoutParams(rowParams);
		row.setBackgroundColor(Color.WHITE);

		TextView tagText = new TextView(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		tagText.setLayoutParams(layoutParams);

		String title = context.getString(resource);
		tagText.setText(title);
		// Size 11 is in scaled pixels, the default unit for TextView.setTextSize.
		tagText.setTextSize(11);
		int fontColor = context.getResources().getColor(AppResources.ColorResources.pay_and_deliver_tag);
		tagText.setTextColor(fontColor);
		tagText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

		row.addView(tagText);

		// Adds 16 dp of left padding and 8 dp of top and bottom padding. These are converted to
		// pixels with the application's display metrics, not with this view's context.
		row.setPadding(DisplayUtils.dpToPx(16, TorlaNixApp.application.getResources().getDisplayMetrics()), DisplayUtils.dpToPx(8, TorlaNixApp.application.getResources().getDisplayMetrics()), 0, DisplayUtils.dpToPx(8, TorlaNixApp.application.getResources().getDisplayMetrics()));

		container.addView(row);
	}

	/**
	 * Add a section divider
	 */
	public void addDivider() {

		ImageView line = new ImageView(context);
		LinearLayout.LayoutParams mLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		line.setLayoutParams(mLineParams);
		// With no image set and a WRAP_CONTENT height, the line drawable's minimum height sets how
		// thick the divider is.
		line.setBackgroundResource(AppResources.DrawableResources.line_listview_common);

		container.addView(line);
	}

	/**
	 * Add basic item row
	 * @param drawable the drawable resource id
	 * @param stringRes the description text
	 */
	public void addServiceItem(int drawable, String stringRes) {

		// Inflated with a null parent, so the root's layout attributes are dropped and the
		// container applies its default layout parameters on addView.
		View rootView = inflater.inflate(AppResources.Layout2.installment_servicedescribe_item, null);

		TextView serviceDescText = (TextView) rootView.findViewById(AppResources.IdResources.installment_item_TypeDefDesc);
		ImageView serviceIcon = (ImageView) rootView.findViewById(AppResources.IdResources.installment_item_img);

		serviceIcon.setBackgroundResource(drawable);
		// stringRes holds the text itself, which is shown exactly as given.
		serviceDescText.setText(stringRes);

		container.addView(rootView);
	}

	/**
	 * Returns the first detail whose ShippingProfileTypeDef equals profile, ignoring case, or null
	 * when data is null, its Data list is null, or nothing matches. For example, profile "Home"
	 * matches a detail typed "HOME".
	 */
	public static ShopShippingDetail findShippingDetail(ShopShipping data, String profile) {

		if (data == null) {
			return null;
		}

		ArrayList<ShopShippingDetail> list = data.Data;

		if (list != null) {
			for (ShopShippingDetail detail : list) {

				// Both sides are lower-cased with the default locale before they are compared.
				if (profile.toLowerCase().equals(detail.ShippingProfileTypeDef.toLowerCase())) {
					return detail;
				}
			}
		}

		return null;
	}

	public final void addShippingItem(String desc, int icon, ShopShippingDetail shippingDetail) {

		// Inflating against the container without attaching keeps the item layout's own layout
		// parameters; the item is then appended explicitly at the end.
		View shippingItem = inflater.inflate(AppResources.Layout2.installment_servicedescribe_shipping_item, container, false);

		TextView txt = (TextView) shippingItem.findViewById(AppResources.IdResources.installment_item_TypeDefDesc);
		ImageView image = (ImageView) shippingItem.findViewById(AppResources.IdResources.installment_item_img);
		txt.setText(desc);
		image.setBackgroundResource(icon);

		// The promo block appears only while DisplayEndDateTime is later than
		// System.currentTimeMillis(); otherwise the row keeps its default promo visibility.
		if (shippingDetail != null && shippingDetail.DisplayEndDateTime.getTimeLong() > System.currentTimeMillis()) {

			View promoContainer = shippingItem.findViewById(AppResources.IdResources.installment_item_promo_layout);
			TextView promoTagView = (TextView) shippingItem.findViewById(AppResources.IdResources.installment_item_promo_tag);
			TextView promoMsgView = (TextView) shippingItem.findViewById(AppResources.IdResources.installment_item_promo_msg);
			promoContainer.setVisibility(View.VISIBLE);

			// With two or more texts, the first becomes the tag and the second the message, and
			// any further entries are ignored. With exactly one text only the tag is set, and an
			// empty list leaves both views unchanged.
			if (shippingDetail.DisplayText.size() >= 2) {
				promoTagView.setText(shippingDetail.DisplayText.get(0));
				promoMsgView.setText(shippingDetail.DisplayText.get(1));
			} else if (shippingDetail.DisplayText.size() > 0) {
				promoTagView.setText(shippingDetail.DisplayText.get(0));
			}

			// ColorCode is parsed only after ThemeColors.isValidHex accepts it; otherwise the
			// layout's default colours stay. The same colour fills the tag background and colours
			// the message text.
			if (ThemeColors.isValidHex(shippingDetail.ColorCode)) {
				promoTagView.setBackgroundColor(Color.parseColor(shippingDetail.ColorCode));
				promoMsgView.setTextColor(Color.parseColor(shippingDetail.ColorCode));
			}
		}

		container.addView(shippingItem);
	}

	@Override
	public void collapseOthers() {
		// Only direct children of the container are checked, so interest views nested deeper are
		// not collapsed.
		final int count = container.getChildCount();

		for (int i = 0; i < count; i++) {

			View child = container.getChildAt(i);

			// Collapsing the view that is being expanded does no harm, because its onClick makes
			// the list visible again straight after this call.
			if (child instanceof InstallmentInterestView) {
				((InstallmentInterestView) child).collapse();
			}
		}

	}
}
