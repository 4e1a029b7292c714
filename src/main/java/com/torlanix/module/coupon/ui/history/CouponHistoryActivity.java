/*
 * Hosts the coupon history screen; SingleFragmentActivity gets its single fragment from
 * createFragment, which returns a new CouponHistoryFragment.
 */
package com.torlanix.module.coupon.ui.history;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

public class CouponHistoryActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new CouponHistoryFragment();
    }
}
