/*
 * Hosts a CouponListFragment as the single fragment of this activity, created when the base
 * activity asks for it.
 */
package com.torlanix.module.coupon.ui.list;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

public class CouponListActivity extends SingleFragmentActivity {
    @Override
    public final Fragment createFragment() {
        return new CouponListFragment();
    }
}
