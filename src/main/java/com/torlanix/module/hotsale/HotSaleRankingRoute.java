/*
 * Names HotSaleRankingFragment to the router by its class name; each construction also stores
 * itself in the static INSTANCE field.
 */
package com.torlanix.module.hotsale;

import com.torlanix.base.router.hotsale.FragmentRouter;

/**
 * 熱賣排行榜路由資訊
 */
public class HotSaleRankingRoute implements FragmentRouter {

    public HotSaleRankingRoute() {
        INSTANCE = this;
    }

    private static HotSaleRankingRoute INSTANCE;

    @Override
    public final String getFragmentName() {
        return HotSaleRankingFragment.class.getName();
    }
}
