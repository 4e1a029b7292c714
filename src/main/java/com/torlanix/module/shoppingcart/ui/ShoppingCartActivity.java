/*
 * Activity that hosts the cart screen. On first creation it shows a progress bar and starts two
 * independent loads, one for the cart and one for shop shipping. Each callback sets its own flag,
 * and whichever finishes second hides the progress bar. It then either adds a new cart fragment
 * or, when a reload is pending, navigates with the pop-stack option. onReload sets the pending
 * flag and restarts both loads; onResume runs a member check that logs out and routes to login;
 * the content fragment gets back presses first.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.cart.checkout.CartLoader;
import com.torlanix.cart.checkout.ShoppingCartCallback;
import com.torlanix.data.model.shoppingcart.v4.ShopShipping;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.module.shoppingcart.ShoppingCartResources;
import com.torlanix.module.shoppingcart.listener.ShopShippingListener;

public class ShoppingCartActivity extends ShoppingCartBaseActivity {

    private ProgressBar progressBar;
    /**
     * Completion flags for the two loads; navigation happens only once both are true, and each
     * load resets its own flag before it sends its request.
     */
    private boolean cartLoaded = false;
    private boolean shippingLoaded = false;
    /**
     * Set by onReload so that the next completion navigates with the pop-stack option instead of
     * adding another fragment.
     */
    private boolean reloadPending = false;
    /**
     * Shipping settings from the last completed shipping load; null until the first one arrives.
     */
    public com.torlanix.data.model.shoppingcart.v4.ShopShipping shippingInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ShoppingCartResources.LayoutIds.shoppingcart_main_activity);
        this.progressBar = this.findViewById(ShoppingCartResources.ViewIds.shoppingcart_progressbar);
        Toolbar toolbar = this.findViewById(ShoppingCartResources.ViewIds.activity_main_toolbar);
        this.setSupportActionBar(toolbar);
        this.setActionBarTitle(this.getString(AppResources.StringIds.actionbar_title_cart));
        toolbar.setNavigationIcon(
                IconUtils.createDefaultIconStateDrawable(this, AppResources.StringIds.icon_common_back,
                        CmsColorSettings.getInstance()
                                .getSubThemeColor(ThemeColors.getGlobalNaviIconColor(),
                                        AppResources.ColorIds.default_sub_theme_color)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShoppingCartActivity.this.onBackPressed();
            }
        });

        // Runs only on first creation; after the activity is recreated, no loads are started here.
        if (savedInstanceState == null) {
            this.progressBar.setVisibility(View.VISIBLE);
            // 預先準備好購物車邏輯運算與狀態
            dismissSnackbar();
            // 載入賣場的運送設定
            loadShipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. When the check reports back, the session is logged out and a
        // dialog is shown; its OK button clears the saved login info and opens login.
        this.cartRepository.checkPhantomMember(new CartLoader.PhantomMemberCallback() {

            @Override
            public void onPhantomResult(String message, boolean isPhantomMember) {
                AnalyticsTracker.trackTriple(
                        ShoppingCartActivity.this.getString(AppResources.StringIds.ga_category_ui_action),
                        ShoppingCartActivity.this.getString(AppResources.StringIds.ga_action_member),
                        ShoppingCartActivity.this.getString(AppResources.StringIds.ga_label_logout));
                TorlaNixApp.getUserSession().logout();

                // 顯示提示對話框
                AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(ShoppingCartActivity.this);
                builder.message = message;
                builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ExternalLinks.clearLoginInfo(ShoppingCartActivity.this);
                        ExternalLinks.goToLogin(ShoppingCartActivity.this, null, null, false);
                    }
                });
                // Not cancelable, so OK is the only way out and the login route always runs.
                builder.cancelable = false;
                builder.show();
            }
        });
    }

    /**
     * Starts the cart load after clearing cartLoaded, so the completion logic waits for fresh cart
     * data.
     */
    private void dismissSnackbar() {
        this.cartLoaded = false;
        this.loadCart(new ShoppingCartCallback() {
            @Override
            public void onCartLoaded(ShoppingCartV4 shoppingCart) {
                cartLoaded = true;

                // cartLoaded was just set, so in effect this waits for shipping; the same check in
                // the shipping callback waits for the cart, and only the later of the two
                // callbacks continues.
                if (!cartLoaded || !shippingLoaded) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The flag is cleared before navigating, and this navigator targets the entry
                // named after ShoppingCartFragment instead of creating a new fragment.
                if (reloadPending) {
                    reloadPending = false;
                    FragmentNavigator popNavigator = FragmentNavigator.create().usePopStack();
                    popNavigator.backStackName = ShoppingCartFragment.class.getSimpleName();
                    popNavigator.init(ShoppingCartActivity.this);
                    return;
                }
                // First load: a new cart fragment goes into the content frame, tagged with its
                // class name.
                FragmentNavigator navigator = FragmentNavigator.create();
                navigator.fragment = ShoppingCartFragment.newInstance(false);
                navigator.tag = ShoppingCartFragment.class.getSimpleName();
                navigator.containerId = ShoppingCartResources.ViewIds.shoppingcart_content_frame;
                navigator.init(ShoppingCartActivity.this);
            }
        });
    }

    private void loadShipping() {
        // Reset before the request, just as cartLoaded is in the cart load.
        this.shippingLoaded = false;
        this.loadShipping(new ShopShippingListener() {
            @Override
            public void onShopShippingLoaded(ShopShipping shopShipping) {
                shippingLoaded = true;
                // Stored before the completion check, so it is already set when the fragment is
                // created.
                shippingInfo = shopShipping;

                if (!cartLoaded || !shippingLoaded) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (reloadPending) {
                    reloadPending = false;
                    FragmentNavigator popNavigator = FragmentNavigator.create().usePopStack();
                    popNavigator.backStackName = ShoppingCartFragment.class.getSimpleName();
                    popNavigator.init(ShoppingCartActivity.this);
                    return;
                }
                FragmentNavigator navigator = FragmentNavigator.create();
                navigator.fragment = ShoppingCartFragment.newInstance(false);
                navigator.tag = ShoppingCartFragment.class.getSimpleName();
                navigator.containerId = ShoppingCartResources.ViewIds.shoppingcart_content_frame;
                navigator.init(ShoppingCartActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 讓內容頁先處理返回鍵
        Fragment shoppingCartContentFragment = getSupportFragmentManager()
                .findFragmentById(ShoppingCartResources.ViewIds.shoppingcart_content_frame);
        // When the fragment in the content frame is a WebViewBackHandler, it handles the back
        // press first; a true return consumes it.
        if (shoppingCartContentFragment instanceof WebViewBackHandler
                && ((WebViewBackHandler) shoppingCartContentFragment).handleBackPressed()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void showNoSpaceFragment() {
        // Pop-stack navigation to the entry named after ShoppingCartFragment, passing a bundle
        // whose nospace flag is true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", true);
        FragmentNavigator navigator = FragmentNavigator.create().usePopStack();
        navigator.backStackName = ShoppingCartFragment.class.getSimpleName();
        navigator.tag = ShoppingCartFragment.class.getSimpleName();
        navigator.arguments = bundle;
        navigator.init(ShoppingCartActivity.this);
    }

    @Override
    public final void onReload() {
        // Set before the loads restart, so the completion path navigates with the pop-stack option
        // rather than adding a second fragment.
        this.reloadPending = true;
        this.dismissSnackbar();
        this.loadShipping();
    }
}
