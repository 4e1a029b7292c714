/*
 * Every ScreenSetup the factory makes calls BottomNavigationHelper.INSTANCE.syncBottomNavigation
 * with its activity and false when init() runs. The private constructor leaves Builder.build() as
 * the only way to get an instance.
 */
package com.torlanix.module.promotion.service;

import android.app.Activity;

import com.torlanix.BottomNavigationHelper;

/**
 * Prepares a promotion screen: the bottom navigation bar is shown or hidden as the screen asks.
 */
public final class PromotionServiceImpl implements PromotionService {

    private PromotionServiceImpl() {
    }

    @Override
    public Factory factory() {
        return activity -> () -> BottomNavigationHelper.INSTANCE.syncBottomNavigation(activity, false);
    }

    public static final class Builder {
        public PromotionServiceImpl build() {
            return new PromotionServiceImpl();
        }
    }
}
