package com.torlanix.module.coupon.ui.use.online;

/** Made where the list's selection is worked out; it holds nothing itself. */
final class SelectionHelper {
}
