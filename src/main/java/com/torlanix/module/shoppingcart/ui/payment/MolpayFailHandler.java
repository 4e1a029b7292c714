/*
 * Shows a payment failure alert for whatever URL it is given; confirming the alert opens the home
 * screen and then the order list.
 */
package com.torlanix.module.shoppingcart.ui.payment;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.helper.AlertDialogHelper;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.web.WebViewHandler;

public final class MolpayFailHandler implements WebViewHandler {

	@Override
	public void handle(final FragmentActivity activity, Fragment fragment, WebView view, String url) throws Exception {
		
		AlertDialogHelper.showAlertDialog(activity, null, activity
				.getString(R.string.molpay_fail_error_message),
				activity.getString(StringIds.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// Home is opened first and the order list second. PaymentWebFragment's back
				// handling uses the same message and actions.
				ExternalLinks.openHome(activity);
				ExternalLinks.openOrderList(activity);
			}
		}, null, null, null);

	}

}
