/*
 * Checks a start intent in a fixed order: a coupon scheme host in its data, then an LBS id in its
 * extras, then a parcelled push message. The first match wins and returns true. Results reach the
 * screen through an optional Callback set by setCallback, and these calls are skipped while no
 * callback is set.
 */
package com.torlanix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.navigation.LinkRouter;

/**
 * Looks at what a screen was started with: the member's coupons asked for by scheme, an LBS
 * (store location) open or a tapped push message that the launcher passed on, whose target page it
 * opens over the screen (the home targets are the main screen itself). Each counts as handled, so
 * the screen skips its own start-up popups for it.
 */
final class IntentHandler {

    interface Callback {
        /** A push open was taken care of. */
        void onIntentDone();

        /** The app was opened for a store location; the extras carry its ids. */
        void onLbsIntent(Bundle extras);
    }

    private Callback callback;
    private final Activity activity;

    /** The screen whose start intent is handled. */
    IntentHandler(Activity activity) {
        this.activity = activity;
    }

    final void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @return true when the intent asked for the coupons or came from an LBS open or a push message
     */
    final boolean handleIntent(Intent intent) {
        // The member's coupons, asked of the main screen by their "intent_" scheme paths.
        Uri data = intent == null ? null : intent.getData();
        // Runs before the extras are read, so a coupon link counts even when the intent has no
        // extras; the host must equal one of the two scheme strings exactly.
        if (data != null && (activity.getString(R.string.scheme_intent_my_coupon_list).equals(data.getHost())
                || activity.getString(R.string.scheme_intent_my_ecoupon).equals(data.getHost()))) {
            SchemeNavigator.openMyCoupon(activity);
            if (callback != null) {
                callback.onIntentDone();
            }
            return true;
        }
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            return false;
        }
        // Only the key's presence matters here; reading the ids is left to the callback, which
        // gets onLbsIntent instead of onIntentDone.
        if (extras.containsKey("com.torlanix.o2o.lbsId")) {
            if (callback != null) {
                callback.onLbsIntent(extras);
            }
            return true;
        }
        // The Bundle needs the app's class loader to unparcel NotifyMessage; without it
        // getParcelable cannot find the class.
        extras.setClassLoader(NotifyMessage.class.getClassLoader());
        NotifyMessage message = extras.getParcelable("com.torlanix.gcm.notify.message");
        if (message != null) {
            LinkHandler linkHandler = LinkRouter.from(activity);
            // No target is resolved when there is no link handler, when TargetType is null, or for
            // the two home types; the message still counts as handled and onIntentDone still
            // fires.
            AppConfig target = linkHandler == null || message.TargetType == null
                    || message.TargetType.equals(DeepLinkType.ShopHome.name())
                    || message.TargetType.equals(DeepLinkType.MallHome.name()) ? null : linkHandler.resolve(message);
            if (target != null) {
                target.init(activity);
            }
            if (callback != null) {
                callback.onIntentDone();
            }
            return true;
        }
        return false;
    }
}
