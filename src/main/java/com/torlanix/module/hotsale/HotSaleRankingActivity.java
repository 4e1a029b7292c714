package com.torlanix.module.hotsale;

import androidx.fragment.app.Fragment;

import com.torlanix.activity.SingleFragmentActivity;

/**
 * Hosts a single HotSaleRankingFragment; the fragment is created in createFragment rather than by
 * a layout.
 */
public class HotSaleRankingActivity extends SingleFragmentActivity {

    @Override
    public final Fragment createFragment() {
        return new HotSaleRankingFragment();
    }
}
