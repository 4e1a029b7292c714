package com.torlanix.installment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.AppResources;

/**
 * This view controls and represents bank installment rates in ui.
 */
public final class InstallmentInterestView extends FrameLayout implements View.OnClickListener {

	/**
	 * The mini-title
	 */
	public TextView titleText;

	/**
	 * The bank amount text
	 */
	public TextView bankAmountText;

	/**
	 * The main image
	 */
	public ImageView arrowImage;

	/**
	 * The arrow button rotated when the bank list expands or collapses
	 */
	public ImageButton expandButton;

	/**
	 * The list text
	 */
	public TextView bankListText;

	/**
	 * The handler to control drop down behavior.
	 */
	private OnExpandListener listener;

	/**
	 * Constructor
	 */
	public InstallmentInterestView(Context context) {
		super(context);

		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		inflater.inflate(AppResources.Layout2.layout_installment_interest, this, true);

		this.titleText 			= (TextView) 		findViewById(AppResources.IdResources.layout_installment_interest_title_textview);
		this.bankAmountText 	= (TextView) 		findViewById(AppResources.IdResources.layout_installment_interest_bank_amount_textview);
		this.arrowImage 		= (ImageView) 		findViewById(AppResources.IdResources.layout_installment_main_imageview);
		this.expandButton 		= (ImageButton) 	findViewById(AppResources.IdResources.layout_installment_interest_item_imagebutton);
		this.bankListText 		= (TextView) 		findViewById(AppResources.IdResources.layout_installment_interest_bank_list_textview);
	}

	/**
	 * Listen to the click event on this view
	 * @param view the clicked view
	 */
	@Override
	public final void onClick(View view) {

		// INVISIBLE counts as expanded, so only GONE is treated as collapsed.
		boolean visible = this.bankListText.getVisibility() != View.GONE;

		if (visible) {
			collapse();
		} else {

			// Other rows are collapsed before this one opens, so at most one bank list is open at
			// a time.
			if (this.listener != null) {
				this.listener.collapseOthers();
			}

			this.bankListText.setVisibility(View.VISIBLE);
			// 180 degrees flips the arrow for the expanded state; collapse turns it back to 0.
			rotateArrow(180f);
		}

	}

	/**
	 * Collapse bank list text an animate the arrow image button.
	 */
	public final void collapse() {
		this.bankListText.setVisibility(View.GONE);
		rotateArrow(0f);
	}

	/**
	 * animate the arrow ui
	 */
	private void rotateArrow(float degree){
		// The rotation is absolute, not added to the current angle, so repeated calls settle at
		// the same angle.
		this.expandButton.animate().rotation(degree).setDuration(250).start();
	}

	/**
	 * Without a listener, expanding leaves other rows open.
	 */
	public final void setClickedListener(OnExpandListener listener) {
		this.listener = listener;
	}

	/**
	 * To handle expand action in wherever class implement this interface.
	 */
	public interface OnExpandListener {
		void collapseOthers();
	}
}
