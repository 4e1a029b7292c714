/*
 * Base activity that applies the locale wrapper, a theme-coloured status bar and a tinted overflow
 * icon, and shows a floating offline banner while the device has no connection. Each time the
 * window gains focus with checkNetwork set, a connectivity broadcast receiver is registered
 * through ReceiverRegistry, replacing any earlier one; its callback shows or dismisses the banner.
 * onPause reverses this by dismissing the banner and unregistering the receiver, so monitoring
 * runs only between focus gain and pause. Subclasses set checkNetwork to false to skip monitoring
 * and override getLevel to change toolbar elevation.
 */
package com.torlanix.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torlanix.base.activitystack.ReceiverRegistry;
import com.torlanix.base.activitystack.ConnectivityCallbackReceiver;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.toolbar.ToolbarHelperProxy;
import com.torlanix.base.utils.LocaleUtils;
import com.torlanix.base.utils.NetworkUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.snackbar.NetworkSnackbar;
import com.torlanix.base.views.snackbar.SnackbarConfirmListener;

import shared.ui.base.res.R;

public class NetworkAwareActivity extends AppCompatActivity {

    /**
     * Holds the one live receiver; null means none is registered, which the focus and pause
     * handlers check before unregistering.
     */
    private ReceiverRegistry networkMonitor = new ReceiverRegistry();

    /**
     * Banner holder; snackbarView stays null until a banner has been shown.
     */
    private NetworkSnackbar snackbar = new NetworkSnackbar();

    protected boolean checkNetwork = true;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Under Robolectric the base context is used unwrapped; on devices LocaleUtils.wrap
        // supplies the locale-adjusted context.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(LocaleUtils.wrap(newBase));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The GlobalNaviStatus theme colour, or bg_statusbar when it is unset, is dimmed by
        // CmsColorSettings with default_main_theme_color_darken as fallback.
        window.setStatusBarColor(CmsColorSettings.getInstance().getDimmedMainThemeColor(
                ThemeColors.getColorOrDefault("GlobalNaviStatus", ResourceProxy.getInstance().getResources().getColor(R.color.bg_statusbar)), R.color.default_main_theme_color_darken));
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        ToolbarHelperProxy.getInstance().setupToolbar(toolbar);

        // toolbar must be non-null here, since getOverflowIcon is called on it directly.
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        if (overflowDrawable != null) {
            // Wrapping and mutating give this drawable its own tint state, so the tint does not
            // spread to other users of the same drawable resource.
            overflowDrawable = DrawableCompat.wrap(overflowDrawable);
            DrawableCompat.setTint(overflowDrawable.mutate(), CmsColorSettings.getInstance().getSubThemeColor(
                    ThemeColors.getGlobalHeaderLinkFontColor(), R.color.default_sub_theme_color));
            toolbar.setOverflowIcon(overflowDrawable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ElevationLevel.setActionBarElevation(this, getLevel());
    }

    protected ElevationLevel getLevel() {
        return ElevationLevel.LevelOne;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && checkNetwork) {
            // Runs on each broadcast: offline shows the banner, online dismisses it.
            ReceiverRegistry.ReceiverCallback listener = new ReceiverRegistry.ReceiverCallback() {
                @Override
                public final void onReceived(Context context) {
                    if (!NetworkUtils.isConnected(context)) {
                        showNetworkSnackbar(context);
                    } else {
                        dismissSnackbar();
                    }
                }
            };
            // Replace any previously registered connectivity receiver
            if (networkMonitor.receiver != null) {
                unregisterReceiver(networkMonitor.receiver);
            }
            networkMonitor.receiver = new ConnectivityCallbackReceiver(networkMonitor, listener, this);
            registerReceiver(networkMonitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

    private void dismissSnackbar() {
        if (snackbar.snackbarView != null) {
            snackbar.dismiss((WindowManager) snackbar.snackbarView.getContext().getSystemService(Context.WINDOW_SERVICE));
        }
    }

    @Override
    public void onPause() {
        // A set flag is consumed once: this transition uses enter_bottom as its entering animation
        // and the flag is reset; otherwise both animations are none_anim.
        if (ActivityFlags.getFlag()) {
            ActivityFlags.setFlag(false);
            overridePendingTransition(R.anim.enter_bottom, R.anim.none_anim);
        } else {
            overridePendingTransition(R.anim.none_anim, R.anim.none_anim);
        }

        super.onPause();
        // Banner and receiver are torn down on every pause so neither outlives the visible phase.
        dismissSnackbar();
        if (networkMonitor.receiver != null) {
            unregisterReceiver(networkMonitor.receiver);
            networkMonitor.receiver = null;
        }
    }

    // Shows the offline banner at the bottom of the window
    private void showNetworkSnackbar(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The earlier banner is dismissed before snackbarView is reassigned, since the old view
        // reference is lost afterwards.
        snackbar.dismiss(windowManager);
        snackbar.snackbarView = LayoutInflater.from(context).inflate(R.layout.network_snackbar, null);
        snackbar.snackbarView.findViewById(R.id.network_snackbar_confirm)
                .setOnClickListener(new SnackbarConfirmListener(snackbar, windowManager));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Fixed 50 dp height, e.g. 150 px at density 3.0; width stays MATCH_PARENT from the
        // default constructor.
        params.height = DisplayUtils.dpToPx(50.0F, context.getResources().getDisplayMetrics());
        params.gravity = Gravity.BOTTOM;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.windowAnimations = R.style.NySnackBarAnimation;
        // Not focusable, so key input keeps going to the activity window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowManager.addView(snackbar.snackbarView, params);
    }
}
