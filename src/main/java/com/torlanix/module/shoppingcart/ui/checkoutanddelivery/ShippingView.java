package com.torlanix.module.shoppingcart.ui.checkoutanddelivery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container that holds the listener for shipping item events.
 */
public class ShippingView extends LinearLayout {

	OnShippingItemClickListener itemClickListener;

	public ShippingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnShippingViewItemClickListener(
			OnShippingItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Positions are row indexes in the shipping list.
	 */
	public interface OnShippingItemClickListener {

		public void onFirstItemClick(int position);

		public void onItemSelected(int position);

		public void onItemRemoved(int position);

	}
}
