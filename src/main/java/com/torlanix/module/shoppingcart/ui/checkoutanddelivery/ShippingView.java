/*
 * Lists shipping choices under a title, with one inflated row per ShippingTypeItem. Each row shows
 * its radio state, name and fee, and may show a link to other delivery options. Rows report clicks
 * through OnShippingItemClickListener using either a group index or a row position, so the
 * receiver must read the index according to the callback it arrives on.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.price.PriceFormatter;
import com.torlanix.cart.checkout.ShippingType;
import com.torlanix.data.model.shoppingcart.v4.DeliveryTypeList;
import com.torlanix.data.model.shoppingcart.v4.ShopShipping;
import com.torlanix.module.shoppingcart.R;

import java.util.List;

public class ShippingView extends LinearLayout {

	OnShippingItemClickListener itemClickListener;

	public ShippingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * One row per shipping choice: its name, fee and, where a group has more than one delivery
	 * type for a temperature, a link to the other options. A group's rows report the group's index
	 * in the cart's shipping list; an oversea area's rows report their own row position.
	 */
	public void setup(List<ShippingTypeItem> items, ShopShipping shopShipping) {
		removeAllViews();
		View titleView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_delivery_title, this, false);
		((TextView) titleView.findViewById(R.id.delivery_title)).setText(R.string.shoppingcart_delivery_method);
		addView(titleView);
		// A run of consecutive oversea items shares one group, and every other item starts a new
		// one. Example: Home, Oversea, Oversea, Store gives groups 0, 1, 1, 2, while tapping rows
		// 1 and 2 still reports positions 1 and 2.
		int groupIndex = -1;
		boolean lastOversea = false;
		for (int i = 0; i < items.size(); i++) {
			final ShippingTypeItem item = items.get(i);
			final int position = i;
			boolean oversea = ShippingType.fromName(item.shippingType.getShippingProfileTypeDef()) == ShippingType.Oversea;
			if (!(oversea && lastOversea)) {
				groupIndex++;
			}
			lastOversea = oversea;
			final int group = groupIndex;

			View row = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_shipping_row, this, false);
			((RadioButton) row.findViewById(R.id.shipping_row_radio)).setChecked(item.selected);
			List<DeliveryTypeList> deliveryTypes = item.shippingType.getDeliveryTypeLists();
			// An oversea row takes the first delivery type's name, so its list must not be empty;
			// other rows use the label of their shipping type.
			String name = oversea ? deliveryTypes.get(0).getTypeName()
					: ShippingType.fromName(item.shippingType.getShippingProfileTypeDef()).getLabel(getContext());
			((TextView) row.findViewById(R.id.shipping_row_name)).setText(name);
			// Oversea rows sum every fee. Other rows skip only the types explicitly marked not
			// selected, so a null flag counts as selected, and a null fee adds 0. Example: fees 60
			// (true), 80 (false) and a null fee (null) give 60.
			double fee = 0;
			for (DeliveryTypeList deliveryType : deliveryTypes) {
				if (oversea || !Boolean.FALSE.equals(deliveryType.getIsSelected())) {
					fee += deliveryType.getFee() == null ? 0 : deliveryType.getFee();
				}
			}
			PriceFormatter formatter = PriceFormatHelper.createFormatter(fee);
			// Keeps the currency symbol in the formatted fee text.
			formatter.keepCurrencySymbol = true;
			((TextView) row.findViewById(R.id.shipping_row_fee)).setText(formatter.toString());

			row.findViewById(R.id.shipping_row_main).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener == null) {
						return;
					}
					// The shipping type is evaluated again at click time from the same item.
					if (ShippingType.fromName(item.shippingType.getShippingProfileTypeDef()) == ShippingType.Oversea) {
						itemClickListener.onItemSelected(position);
					} else {
						itemClickListener.onFirstItemClick(group);
					}
				}
			});
			View otherOption = row.findViewById(R.id.shipping_row_other_option);
			// Shown only on the selected non-oversea row that has alternatives; every other row
			// hides it.
			if (item.selected && !oversea && hasOtherOptions(deliveryTypes)) {
				otherOption.setVisibility(VISIBLE);
				otherOption.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (itemClickListener != null) {
							// Reports the group index, matching the main click of non-oversea
							// rows.
							itemClickListener.onItemRemoved(group);
						}
					}
				});
			} else {
				otherOption.setVisibility(GONE);
			}
			addView(row);
		}
	}

	/** Whether some temperature of the group has more than one delivery type to pick from. */
	private static boolean hasOtherOptions(List<DeliveryTypeList> deliveryTypes) {
		// Compares each pair once. An empty or one-element list returns false, and the first
		// matching pair returns true.
		for (int i = 0; i < deliveryTypes.size(); i++) {
			for (int k = i + 1; k < deliveryTypes.size(); k++) {
				if (String.valueOf(deliveryTypes.get(i).getTemperatureTypeDef()).equals(deliveryTypes.get(k).getTemperatureTypeDef())) {
					return true;
				}
			}
		}
		return false;
	}

	public void setOnShippingViewItemClickListener(
			OnShippingItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnShippingItemClickListener {

		public void onFirstItemClick(int position);

		public void onItemSelected(int position);

		public void onItemRemoved(int position);

	}
}
