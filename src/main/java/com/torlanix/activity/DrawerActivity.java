/*
 * Places every subclass screen inside a DrawerLayout whose left pane hosts a sidebar fragment, and
 * makes the toolbar's navigation icon a badged hamburger that toggles that pane. onCreate must run
 * first: it inflates drawer_activity and finds the drawerContent placeholder, which the overridden
 * setContentView later swaps for the subclass layout plus a hidden progress overlay.
 * setSupportActionBar records the toolbar, installs the badge icon and registers drawer listeners.
 * onStart then unlocks the drawer only if the badge is still on a toolbar button, so screens that
 * switched to a back arrow keep it locked closed. onResume refreshes the badge dot from
 * NotifyMessagePrefs.
 */
package com.torlanix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.badge.CircleBadgeDrawable;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.event.SlidingMenuCloseEvent;
import com.torlanix.helper.AppUtils;
import com.torlanix.preferences.NotifyMessagePrefs;
import com.torlanix.sidebar.newsidebar.SidebarFragment;
import com.torlanix.sidebar.newsidebar.SidebarLoader;
import com.torlanix.sidebar.newsidebar.SidebarPresenter;

import de.greenrobot.event.EventBus;

public abstract class DrawerActivity extends ToolbarActivity {

    /**
     * Placeholder from drawer_activity; after the first setContentView with another layout it is
     * detached, so getParent then returns null and a second such call cannot use it.
     */
    protected FrameLayout drawerContent;
    protected FrameLayout leftDrawer;
    protected NotifyMessagePrefs sessionManager;
    protected DrawerLayout drawerLayout;
    /**
     * Hamburger icon with a dot overlay; onStart matches toolbar buttons against this exact
     * instance by reference, not by equality.
     */
    protected CircleBadgeDrawable menuBadge;

    private View contentView;
    private View progressBar;

    /**
     * Last toolbar given to setSupportActionBar; while it is null, onStart locks the drawer and
     * setBackNavigation does nothing.
     */
    @Nullable
    private Toolbar actionBarToolbar;

    @Nullable
    private SidebarPresenter sidebarPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer_activity);
        drawerContent = (FrameLayout) findViewById(R.id.drawer_content);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (FrameLayout) findViewById(R.id.left_drawer);
        sessionManager = new NotifyMessagePrefs(this);

        // The drawer pane consumes the system window insets; the status bar height is instead
        // passed to the sidebar as an explicit top padding.
        leftDrawer.setOnApplyWindowInsetsListener((v, insets) -> consumeInsets(v, insets));

        int topPadding = AppUtils.getStatusBarHeight(this);

        Bundle bundle = new Bundle();
        bundle.putInt("bundle.key.top.padding", topPadding);

        Intent intent = getIntent();
        // A scroll position from the launching intent's target arguments is forwarded to the
        // sidebar, defaulting to 0 when the key is absent; without that bundle the sidebar
        // receives only the padding.
        if (intent.getBundleExtra("com.torlanix.extra.targetArguments") != null) {
            final Bundle argumentsBundle = intent.getBundleExtra("com.torlanix.extra.targetArguments");
            final int scrollPosition = argumentsBundle.getInt("bundle.key.scroll.position", 0);
            bundle.putInt("bundle.key.scroll.position", scrollPosition);
        }

        SidebarFragment sidebarFragment = new SidebarFragment();
        sidebarFragment.setArguments(bundle);

        sidebarPresenter = new SidebarPresenter(sidebarFragment, new SidebarLoader());
        // commitAllowingStateLoss lets the commit go through even after state was saved, and
        // executePendingTransactions attaches the sidebar immediately rather than on a later
        // main-loop pass.
        getSupportFragmentManager().beginTransaction().replace(R.id.left_drawer, sidebarFragment).commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();

        // Colour is the CMS sub-theme colour for the navigation icon, with default_sub_theme_color
        // as fallback.
        StateListDrawable iconDrawable = IconUtils.createDefaultIconStateDrawable(this, R.string.icon_hamburger,
                CmsColorSettings.getInstance().getSubThemeColor(
                        ThemeColors.getGlobalNaviIconColor(),
                        R.color.default_sub_theme_color));

        menuBadge = new CircleBadgeDrawable(iconDrawable, Color.parseColor("#ff2750"));
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base layout goes straight to the window; any other layout replaces the placeholder
        // instead.
        if (layoutResID == R.layout.drawer_activity) {
            super.setContentView(layoutResID);
            return;
        }

        ViewGroup parentLayout = (ViewGroup) drawerContent.getParent();
        // Reusing the placeholder's index keeps the new content in the same child position
        // relative to the drawer pane.
        int index = parentLayout.indexOfChild(drawerContent);
        parentLayout.removeView(drawerContent);
        contentView = getLayoutInflater().inflate(layoutResID, parentLayout, false);
        parentLayout.addView(contentView, index);
        // The overlay is appended as last child of the content root, so that root must be a
        // ViewGroup or the cast fails; it starts hidden.
        progressBar = getLayoutInflater().inflate(R.layout.progress_bar_layout, (ViewGroup) contentView, false);
        ((ViewGroup) contentView).addView(progressBar);
        hideProgress();
    }

    /**
     * Valid only after setContentView ran with a subclass layout; before that progressBar is null.
     */
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private static WindowInsets consumeInsets(View v, WindowInsets insets) {
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onStart() {
        super.onStart();
        ImageButton imageButton = null;

        // Finds the ImageButton still showing menuBadge; after setBackNavigation replaces the icon
        // no button matches and the drawer is locked closed.
        if (actionBarToolbar != null) {
            for (int i = 0; i < actionBarToolbar.getChildCount(); i++) {
                View toolbarChildView = actionBarToolbar.getChildAt(i);

                if (toolbarChildView instanceof ImageButton) {
                    if (((ImageButton) toolbarChildView).getDrawable() == this.menuBadge) {
                        imageButton = (ImageButton) toolbarChildView;
                        break;
                    }
                }
            }
        }

        if (imageButton == null) {
            setDrawerEnabled(false);
        } else {
            setDrawerEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a message seen elsewhere clears the dot when the user
        // returns.
        if (sessionManager.hasNewNotifyMessage()) {
            menuBadge.showBadge = true;
        } else {
            menuBadge.showBadge = false;
        }
    }

    @CallSuper
    @Override
    public void setSupportActionBar(@Nullable final Toolbar toolbar) {
        super.setSupportActionBar(toolbar);

        this.actionBarToolbar = toolbar;

        if (actionBarToolbar != null) {
            actionBarToolbar.setNavigationIcon(menuBadge);
            actionBarToolbar.setNavigationOnClickListener((View v) -> onNavigationClick(v));
        }

        // A new listener is added on each call, so calling this twice makes every drawer event
        // post and track twice.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Subscribers receive a plain string event for opening but a SlidingMenuCloseEvent
                // object for closing.
                EventBus.getDefault().post("onSlidingMenuOpened");
                AnalyticsTracker.trackStringEvent(getString(R.string.ga_screen_name_sidebar_page));
                AnalyticsTracker.trackView(getString(R.string.fa_sidebar), null, null);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                EventBus.getDefault().post(new SlidingMenuCloseEvent());
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // The value 1 is DrawerLayout.STATE_DRAGGING; idle (0) and settling (2) leave the
                // keyboard alone.
                if (newState == 1) {
                    /* hide the keyboard once the user starts dragging the drawer */
                    hideKeyboard();
                }
            }
        });
    }

    private void onNavigationClick(View v) {
        toggleDrawer();
    }

    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
        } else {
            drawerLayout.openDrawer(leftDrawer);
        }
        // The keyboard is hidden whichever direction the drawer moves.
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Hide keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        if (currentFocus == null) {
            // A throwaway View gives getWindowToken a receiver when nothing holds focus.
            currentFocus = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
    }

    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
        }
    }

    /**
     * Swaps the hamburger for a back arrow with the caller's listener and locks the drawer closed;
     * it does nothing before a toolbar is set.
     */
    protected final void setBackNavigation(View.OnClickListener listener) {
        if (actionBarToolbar != null) {
            StateListDrawable iconDrawable = IconUtils.createDefaultIconStateDrawable(this, R.string.icon_common_back,
                    CmsColorSettings.getInstance().getSubThemeColor(
                            ThemeColors.getGlobalNaviIconColor(),
                            R.color.default_sub_theme_color));

            actionBarToolbar.setNavigationIcon(iconDrawable);
            actionBarToolbar.setNavigationOnClickListener(listener);
            setDrawerEnabled(false);
        }
    }

    protected final void setDrawerEnabled(boolean enabled) {
        if (enabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public final DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    @Override
    public void onBackPressed() {
        // An open drawer absorbs the back press; only a closed drawer lets the activity handle it.
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
        } else {
            super.onBackPressed();
        }
    }
}
