/*
 * onProductPageLaunched reads and bumps the count in a preference file of its own, compares it
 * with a trigger count kept in the same file, and builds the alert on the spot.
 */
package com.torlanix.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.LoginStatus;

/**
 * The "become a member" alert of the product page: every product page a visitor who is not
 * logged in opens counts one launch, and when the launches reach the trigger count the alert asks
 * them to join (its positive button resets the count and opens the member page).
 */
final class ProductMemberAlert {
    private final Context context;

    ProductMemberAlert(Context context) {
        this.context = context;
    }

    SharedPreferences getPreferences() {
        return context.getSharedPreferences("com.torlanix.product.member.alert", Context.MODE_PRIVATE);
    }

    /** Counts this launch and shows the alert when the count reaches the trigger count. */
    void onProductPageLaunched() {
        // Logged-in users neither raise the count nor see the alert.
        if (LoginStatus.isLoggedIn()) {
            return;
        }
        SharedPreferences preferences = getPreferences();
        // The new count is saved before the check, so a launch that shows the alert is counted
        // too.
        long launchCount = preferences.getLong("productMemberLaunchCount", 0L) + 1;
        preferences.edit().putLong("productMemberLaunchCount", launchCount).apply();
        // With no stored trigger the threshold is 3: launches 1 and 2 return here, the third shows
        // the alert, and every later launch shows it again until the count is reset.
        if (launchCount < preferences.getLong("alertTriggerCount", 3L)) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(AppResources.StringIds.product_member_alert_message)
                .setPositiveButton(AppResources.StringIds.product_member_alert_join, new ProductMemberAlertClickListener(this, context))
                .setNegativeButton(AppResources.StringIds.product_member_alert_later, null)
                .show();
    }
}
