/*
 * factory() gives a Factory that makes a ScreenSetup for an Activity; calling its init() prepares
 * that screen.
 */
package com.torlanix.module.promotion.service;

import android.app.Activity;

/**
 * The promotion module's service: prepares a screen that shows promotions.
 */
public interface PromotionService {
    Factory factory();

    interface Factory {
        ScreenSetup create(Activity activity);
    }

    interface ScreenSetup {
        void init();
    }
}
