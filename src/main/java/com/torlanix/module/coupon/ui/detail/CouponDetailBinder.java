/*
 * One method that writes into the view it is given and returns nothing.
 */
package com.torlanix.module.coupon.ui.detail;

import android.view.View;

/** Fills the detail screen's content for one kind of coupon. */
public interface CouponDetailBinder {
    void bind(View view);
}
