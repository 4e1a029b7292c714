/*
 * Static helpers that build and immediately show androidx AlertDialogs for common prompts,
 * returning the dialog where callers may need to dismiss or adjust it. Most variants pass button
 * labels and platform click listeners through as given. showAlertDialog instead drops blank parts
 * and fills in default labels, and showCouponDialog inflates its own layout with its own buttons.
 * Several variants turn off cancelling, so only a button closes the dialog.
 */
package com.torlanix.base.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import app.res.base.common.R;

public final class DialogHelper {

	// The listener is attached to the OK button, which also closes the dialog.
	public static AlertDialog showTitledDialog(Context context, String title, String message, OnClickListener listener)
	{
		// The dialog is not cancelable, so the back key does not close it.
		AlertDialog alertDialog = 	new AlertDialog.Builder(context)
		.setTitle(title)
		.setMessage(message)
		.setPositiveButton(context.getString(R.StringRes2.ok), listener)
		.setCancelable(false)
		.show();
		return alertDialog;
	}

	/**
	 * Same as showTitledDialog, but without a title row.
	 */
	public static AlertDialog showMessageDialog(Context context, String message, OnClickListener listener)
	{
		AlertDialog alertDialog = 	new AlertDialog.Builder(context)
		.setMessage(message)
		.setPositiveButton(context.getString(R.StringRes2.ok), listener)
		.setCancelable(false)
		.show();
		return alertDialog;
	}
	
	/**
	 * The neutral button carries the update label and updateListener. Either button closes the
	 * dialog after its listener runs.
	 */
	public static AlertDialog showUpdateDialog(Context context, String message, OnClickListener listener, OnClickListener updateListener)
	{
		AlertDialog alertDialog = 	new AlertDialog.Builder(context)
		.setMessage(message)
		.setPositiveButton(context.getString(R.StringRes2.ok), listener)
		.setNeutralButton(context.getString(R.StringRes2.suggest_update_dialog_update_button), updateListener)
		.setCancelable(false)
		.show();
		
		return alertDialog;
	}
	
	/**
	 * Like showUpdateDialog, with the neutral button labelled for navigating home.
	 */
	public static AlertDialog showMessageWithHomeDialog(Context context, String message, OnClickListener listener, OnClickListener homeListener)
	{
		AlertDialog alertDialog = 	new AlertDialog.Builder(context)
		.setMessage(message)
		.setPositiveButton(context.getString(R.StringRes2.ok), listener)
		.setNeutralButton(context.getString(R.StringRes2.shopping_cart_navi_to_home), homeListener)
		.setCancelable(false)
		.show();
		return alertDialog;
	}

	public static void showAlertDialog(Context context, String title,
			String message, String positiveButtonText,
			OnClickListener positiveListener, String negativeButtonText,
			OnClickListener negativeListener, OnCancelListener onCancelListener) {
		// Each part is added only when present, so a blank title or message is left out rather
		// than shown empty.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!StringUtils.isBlank(title)) {
			builder.setTitle(title);
		}
		if (!StringUtils.isBlank(message)) {
			builder.setMessage(message);
		}
		// The positive button depends on its listener, the negative button on its text. With
		// positiveListener set and positiveButtonText blank, the label falls back to the ok
		// string. With negativeButtonText null, no negative button appears even if
		// negativeListener is given, while an empty text shows the cancel string.
		if (positiveListener != null) {
			String text = StringUtils.isBlank(positiveButtonText) ?  context.getString(R.StringRes2.ok) : positiveButtonText;
			builder.setPositiveButton(text, positiveListener);
		}
		if (negativeButtonText != null) {
			String text = StringUtils.isBlank(negativeButtonText) ? context.getString(R.StringRes2.cancel) : negativeButtonText;
			builder.setNegativeButton(text, negativeListener);
		}
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * context is cast to Activity to get its inflater, so it must be an Activity. Text views in
	 * the inflated layout act as buttons: ok runs listener with the tapped view and then
	 * dismisses, while cancel only dismisses.
	 */
	public static void showCouponDialog(Context context, final String content, final View.OnClickListener listener) {
		// Uses create() without show() so that the inflated view can be attached with setView
		// before the dialog first appears.
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		View view = inflater.inflate(R.LayoutRes2.coupon_dialog, null);
		TextView txv_image = (TextView) view.findViewById(R.IdRes2.txv_image);
		TextView txv_content = (TextView) view.findViewById(R.IdRes2.txv_content);
		TextView btn_ok = (TextView) view.findViewById(R.IdRes2.btn_ok);
		TextView btn_cancel = (TextView) view.findViewById(R.IdRes2.btn_cancel);

		txv_image.setText(R.StringRes2.coupon_offline_dialog_unrecover_msg);
		btn_ok.setText(R.StringRes2.coupon_offline_dialog_ok);
		btn_cancel.setText(R.StringRes2.coupon_offline_dialog_cancel);
		txv_content.setText(content);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				listener.onClick(view);
				dialog.dismiss();
			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.setView(view);
		dialog.show();
	}

	public static AlertDialog showMoveToFavoriteDialog(Context context,
			String message, String positiveButtonText,
			OnClickListener positiveListener, String negativeButtonText,
			OnClickListener negativeListener, String neutralButtonText,
			OnClickListener neturalListener, OnCancelListener onCancelListener) {

		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setTitle(
						context.getString(R.StringRes2.move_to_fav_and_delete_item_dialog_title))
				.setMessage(message)
				.setPositiveButton(positiveButtonText, positiveListener)
				.setNegativeButton(negativeButtonText, negativeListener)
				.setNeutralButton(neutralButtonText, neturalListener)
				.setOnCancelListener(onCancelListener).show();
		// Applied after show(). A tap outside the dialog cancels it, which also calls
		// onCancelListener.
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}

	public static AlertDialog showViewDialog(Context ctx, View view,
			String okText, OnClickListener ok, String cancelString,
			OnClickListener cancel) {
		AlertDialog alertDialog = new AlertDialog.Builder(ctx)
				.setView(view).setCancelable(true)
				.setPositiveButton(okText, ok)
				.setNegativeButton(cancelString, cancel).show();

		// getButton is called after show() because the buttons exist only once the dialog is
		// created. Both buttons take the color returned by getRegularBlue, which is given the
		// ui_default resource color.
		alertDialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
			.setTextColor(CmsColorSettings.getInstance().getRegularBlue(ctx.getResources().getColor(R.ColorRes2.ui_default)));
		alertDialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
			.setTextColor(CmsColorSettings.getInstance().getRegularBlue(ctx.getResources().getColor(R.ColorRes2.ui_default)));
		alertDialog.setCanceledOnTouchOutside(true);
		return alertDialog;
	}

	public static AlertDialog showCancelableDialog(Context context,
			String message, boolean isCancelable, String positiveButtonText,
			OnClickListener positiveListener, String negativeButtonText,
			OnClickListener negativeListener) {
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message)
				.setCancelable(isCancelable)
				.setPositiveButton(positiveButtonText, positiveListener)
				.setNegativeButton(negativeButtonText, negativeListener).show();
		return alertDialog;
	}

	public static AlertDialog showSingleButtonDialog(Context context,
			String message, boolean isCancelable, String buttonText,
			OnClickListener listener) {
		// Shows one positive button, with cancelling by the back key turned off.
		AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setMessage(message).setCancelable(false)
				.setPositiveButton(buttonText, listener).show();

		return alertDialog;
	}
}
