/*
 * Single-fragment activity for coupon detail. It reads its intent extras through
 * CouponDetailArgumentProvider and hosts a CouponDetailFragment built from the coupon id and
 * source. When the source is the shopping cart, it also wires a back button and passes true to the
 * bottom navigation visibility update.
 */
package com.torlanix.module.coupon.ui.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torlanix.BottomNavigationHelper;
import com.torlanix.activity.SingleFragmentActivity;
import com.torlanix.base.utils.navigator.argument.CouponDetailArgumentProvider;

/**
 * 優惠券詳情頁，從購物車進入時顯示返回按鈕
 * {@link com.torlanix.module.coupon.ui.detail.CouponDetailFragment}
 * {@link com.torlanix.module.coupon.ui.detail.CouponDetailView}
 * {@link com.torlanix.module.coupon.ui.detail.CouponDetailPresenter}
 */
public class DetailActivity extends SingleFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CouponDetailArgumentProvider provider = new CouponDetailArgumentProvider(getIntent().getExtras());
        String from = provider.getFrom();
        if ("arg_from_shopping_cart".equals(from)) {
            setBackNavigation(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // Runs for every source, passing false unless the user came from the shopping cart.
        BottomNavigationHelper.INSTANCE.updateVisibility(this, "arg_from_shopping_cart".equals(from));
    }

    @Override
    public final Fragment createFragment() {
        CouponDetailArgumentProvider provider = new CouponDetailArgumentProvider(getIntent().getExtras());
        // Bundle.getInt returns 0 when the coupon id key is absent, so a missing id reaches the
        // fragment as 0.
        return CouponDetailFragment.newInstance(
                provider.bundle.getInt("com.torlanix.base.utils.navigator.argument.provider.CouponDetailArgumentProvider.CouponId"),
                provider.getFrom());
    }
}
