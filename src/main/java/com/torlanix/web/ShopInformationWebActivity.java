package com.torlanix.web;

import com.torlanix.AppResources;
import com.torlanix.product.productplus.ProductPlusBaseActivity;

public class ShopInformationWebActivity extends ProductPlusBaseActivity {

    @Override
    public final void showLoading() {
        setActionBarTitleRes(AppResources.StringIds.shop_information);
    }

    @Override
    public final void onScale2() {

    }

    @Override
    public final void onScaleBegin2() {

    }

    @Override
    public final void onScaleEnd2() {

    }
}
