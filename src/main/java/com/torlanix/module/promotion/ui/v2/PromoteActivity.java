/*
 * Hosts a promotion screen whose content depends on the promotion type fetched from the server.
 * onCreate reads the promotion id and a shopping-cart flag from the intent and requests the
 * promotion detail. On a success code it installs either the v2 or the v1 detail fragment into the
 * content frame, or, when the type is neither, shows a dialog that cannot be dismissed and offers
 * the website or an app update. Fragments use the PromoteToolbarController methods to tint the
 * toolbar and set elevation. Back presses go first to a fragment in the content frame that handles
 * web-view history.
 */
package com.torlanix.module.promotion.ui.v2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.activity.DrawerActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.utils.navigator.argument.PromotionPageArgumentProvider;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.helper.AppLauncher;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.ui.NYAppBarLayout;

import core.ui.res.common.R;

/**
 * 促銷方案的Activity
 */
public class PromoteActivity extends DrawerActivity implements PromoteToolbarController {

    private NYAppBarLayout appBarLayout;
    private Toolbar toolbar;
    /**
     * Read from the shopping-cart extra and false when absent; it controls the back arrow and the
     * bottom navigation and is passed to the chosen fragment.
     */
    boolean showInfo;
    /**
     * Is 0 when the extra is absent; used for the request, the fragment arguments and tracking.
     */
    int promotionId;

    private ApiRequestManager disposables = new ApiRequestManager();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PromotionResources.Layout.promote_activity);

        Intent intent = getIntent();
        PromotionPageArgumentProvider argumentProvider = new PromotionPageArgumentProvider(intent.getExtras());

        showInfo = argumentProvider.getIsShoppingCart(false);
        promotionId = argumentProvider.getPromotionId(0);

        toolbar = (Toolbar) findViewById(AppResources.IdResources.toolbar);
        appBarLayout = (NYAppBarLayout) findViewById(PromotionResources.ResourceId.promote_toolbar_root);

        setSupportActionBar(toolbar);

        // The back arrow appears only in shopping-cart mode and routes through onBackPressed
        // below, so a web-view fragment gets the first chance to consume it.
        if (showInfo) {
            setBackNavigation(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // The request is tied to disposables, which are cleared in onDestroy, so a reply that
        // arrives after the screen is gone is dropped.
        disposables.add(TorlaNixApiClient.getPromotionV2Detail(promotionId).subscribeWith(new ApiSubscriber<PromotionV2Detail>() {
            @Override
            public void onNext(PromotionV2Detail promotionV2Detail) {
                // Any other return code is ignored: no fragment, no dialog and no tracking.
                if (ApiResultCode.API0001.toString().equals(promotionV2Detail.getReturnCode())) {
                    String typeDef = promotionV2Detail.getData().getTypeDef();
                    String discountTypeDef = promotionV2Detail.getData().getDiscountTypeDef();

                    // Checked before the simple test, so a type that passes both gets the v2
                    // fragment.
                    if (PromotionTypeChecker.isAdvancedDiscount(typeDef, discountTypeDef)) {

                        Bundle args = PromotionDetailFragment.createArguments(promotionId, showInfo);
                        Fragment f = Fragment.instantiate(PromoteActivity.this,
                                PromotionDetailFragment.class.getName(), args);
                        FragmentNavigator fragmentNavigate = FragmentNavigator.create();
                        fragmentNavigate.fragment = f;
                        fragmentNavigate.containerId = PromotionResources.ResourceId.content_frame;
                        // The fragment and container id must be set before init.
                        fragmentNavigate.init(PromoteActivity.this);

                    } else if (PromotionTypeChecker.isSimpleDiscount(typeDef, discountTypeDef)) {

                        // The v1 fragment's newInstance returns an argument Bundle, not a
                        // fragment, so the fragment is instantiated separately.
                        Bundle args = com.torlanix.module.promotion.ui.v1.PromotionDetailFragment.newInstance(promotionId, showInfo);
                        Fragment f = Fragment.instantiate(PromoteActivity.this,
                                com.torlanix.module.promotion.ui.v1.PromotionDetailFragment.class.getName(), args);
                        FragmentNavigator fragmentNavigate = FragmentNavigator.create();
                        fragmentNavigate.fragment = f;
                        fragmentNavigate.containerId = PromotionResources.ResourceId.content_frame;
                        fragmentNavigate.init(PromoteActivity.this);

                    } else {
                        Context context = PromoteActivity.this;
                        DialogInterface.OnClickListener dialogOnGoToSite = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ExternalLinks.goToSite(PromoteActivity.this);
                            }
                        };
                        DialogInterface.OnClickListener dialogOnUpdateApp = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AppConfig.getInstance();
                                AppLauncher.openMarketForShop(PromoteActivity.this, AppConfig.getShopId());
                            }
                        };
                        // Not cancelable, so it closes only through one of its two buttons: OK
                        // opens the site, and the neutral button opens the store page for the
                        // configured shop id.
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.StringRes2.suggest_update_dialog_title))
                                .setMessage(context.getString(R.StringRes2.suggest_update_dialog_message))
                                .setPositiveButton(context.getString(R.StringRes2.ok), dialogOnGoToSite)
                                .setNeutralButton(context.getString(R.StringRes2.suggest_update_dialog_update_button), dialogOnUpdateApp)
                                .setCancelable(false)
                                .show();
                    }

                    // Runs for every success code, including when the update dialog is shown.
                    AnalyticsTracker.trackPromotion(promotionId);
                }
            }
        }));

        // Runs right away, before the detail reply arrives.
        BottomNavigationHelper.INSTANCE.updateVisibility(this, showInfo);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy; clear, unlike dispose, leaves the composite usable.
        disposables.compositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    public final ElevationLevel getLevel() {
        return ElevationLevel.DontChange;
    }

    @Override
    public final void setToolbarBackgroundColor(@ColorInt int color) {
        toolbar.setBackgroundColor(color);
    }

    @Override
    public final void setAppBarScrollMode(ElevationLevel elevationLevel) {
        ElevationLevel.setViewElevation(appBarLayout, elevationLevel);
    }

    @Override
    public final int showLoading() {
        // Returns the toolbar height in pixels, which is 0 before the toolbar has been laid out.
        return toolbar.getHeight();
    }


    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();
        // Only the fragment currently in content_frame is asked.
        Fragment fragment = fm.findFragmentById(PromotionResources.ResourceId.content_frame);

        boolean isWebViewFragment = false;
        if (fragment instanceof WebViewBackHandler) {
            WebViewBackHandler handler = (WebViewBackHandler) fragment;
            // True means the fragment consumed the press, so the activity's default back handling
            // is skipped; a fragment without the handler falls through to it.
            isWebViewFragment = handler.handleBackPressed();
        }

        if (!isWebViewFragment) {
            super.onBackPressed();
        }
    }
}
