/*
 * Turns an incoming deep link intent into extras for WelcomePageActivity. These extras say whether
 * the link came from a referral-style scheme and whether its host names a third-party payment
 * result, and they carry the full link as a string.
 */
package com.torlanix

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.torlanix.data.option.DeepLinkType

/**
 * Forwards the incoming deep link to [WelcomePageActivity] and finishes.
 */
class DeepLinkActivity : Activity() {

    /**
     * Returns false when the intent has no data or the data has no host; otherwise it applies the
     * matcher to the host.
     */
    private fun Activity.matchesHost(matcher: (String) -> Boolean) = run {
        matcher(intent.data?.host ?: return@run false)
    }

    private object LinePayMatcher : (String) -> Boolean {
        override fun invoke(host: String): Boolean {
            // True for either the LinePay confirm host or the LinePay cancel host, as resolved by
            // DeepLinkType.fromName.
            return DeepLinkType.fromName(host) == DeepLinkType.LinePayConfirm || DeepLinkType.fromName(host) == DeepLinkType.LinePayCancel
        }

    }

    private object JkoPayMatcher : (String) -> Boolean {
        override fun invoke(host: String): Boolean {
            return DeepLinkType.fromName(host) == DeepLinkType.JKOPay
        }
    }

    private object PxPayMatcher : (String) -> Boolean {
        override fun invoke(host: String): Boolean {
            return DeepLinkType.fromName(host) == DeepLinkType.PXPayConfirm || DeepLinkType.fromName(host) == DeepLinkType.PXPayCancel
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = Bundle().apply {
            putBoolean(
                "com.torlanix.welcomepageactivity.from.ref",
                intent.scheme.let {
                    when (it) {
                        "http" -> true

                        getString(AppResources.StringIds.ref_scheme) -> true

                        else -> false
                    }
                }
            )

            putBoolean(
                "com.torlanix.welcomepageactivity.from.thirdpartypay",
                matchesHost(LinePayMatcher) || matchesHost(JkoPayMatcher) || matchesHost(PxPayMatcher)
            )

            // Null when the intent carries no data URI.
            putString("com.torlanix.welcomepageactivity.url", intent.data?.toString())
        }

        Intent(this, WelcomePageActivity::class.java).run {
            putExtras(extras)

            startActivity(this)
        }

        // Finishing right after starting keeps this activity out of the back stack.
        finish()
    }
}
