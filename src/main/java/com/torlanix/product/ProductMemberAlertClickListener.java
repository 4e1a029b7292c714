/*
 * Handles a dialog button click by setting two counters in the owner's preferences, then opening
 * the member page. The first counter is reset to 0 and the second is set to 8. Because commit()
 * writes synchronously, both values are stored before the page opens.
 */
package com.torlanix.product;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.torlanix.helper.ExternalLinks;

/** A callback function, executed when the user selects the positive
 * 	button.
 */
final class ProductMemberAlertClickListener implements DialogInterface.OnClickListener {
	final ProductMemberAlert owner;
	final Context context;

	ProductMemberAlertClickListener(ProductMemberAlert owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		SharedPreferences.Editor editor = owner.getPreferences().edit();
		editor.putLong("productMemberLaunchCount", 0L);
		editor.putLong("alertTriggerCount", 8L);
		editor.commit();
		ExternalLinks.openMemberPage(context);
	}
}
