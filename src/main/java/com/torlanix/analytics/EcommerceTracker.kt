/*
 * Sends a purchase event to Firebase Analytics, using an instance created on first use.
 */
package com.torlanix.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.torlanix.AppSettings
import com.torlanix.TorlaNixApp
import com.torlanix.base.activitystack.LoginStatus

class EcommerceTracker {
    /**
     * The user id is set only when this property is first read and the user is logged in at that
     * moment; later logins do not update it.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(TorlaNixApp.application).also {
            if (LoginStatus.isLoggedIn()) {
                it.setUserId(AppSettings().userId)
            }
        }
    }

    fun logPurchase(
        currency: String?,
        value: Double?,
        transactionId: String?,
        tax: Double?,
        shipping: Double?,
        coupon: String?
    ) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            // Null amounts are left out of the bundle, while the string params are put even when
            // null.
            value?.also { putDouble(FirebaseAnalytics.Param.VALUE, it) }
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, transactionId)
            tax?.also { putDouble(FirebaseAnalytics.Param.TAX, it) }
            shipping?.also { putDouble(FirebaseAnalytics.Param.SHIPPING, it) }
            putString(FirebaseAnalytics.Param.COUPON, coupon)
        }
        firebaseAnalytics.logEvent("ecommerce_purchase", bundle)
    }
}
