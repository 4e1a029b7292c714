/*
 * Product-plus activity that sets the shop-information action bar title when showLoading is called
 * and does nothing on the scale callbacks.
 */
package com.torlanix.web;

import com.torlanix.AppResources;
import com.torlanix.product.productplus.ProductPlusBaseActivity;

public class ShopInformationWebActivity extends ProductPlusBaseActivity {

    @Override
    public final void showLoading() {
        setActionBarTitleRes(AppResources.StringIds.shop_information);
    }

    @Override
    public final void onScale() {

    }

    @Override
    public final void onScaleBegin() {

    }

    @Override
    public final void onScaleEnd() {

    }
}
