/*
 * Hosts one WebViewFragment, named by the starting intent, in the content frame under a toolbar.
 * onCreate reads the fragment class name and its arguments from the intent, sets up the toolbar
 * and navigation, and adds the fragment only on a fresh start. Back presses and the reload menu
 * item go to the hosted fragment when it implements BackPressHandler or ContentMenuListener.
 * Fragments call showBackNavigation and updateOptionsMenu on the activity.
 */
package com.torlanix.web;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.AppResources;
import com.torlanix.BottomNavigationHelper;
import com.torlanix.activity.DrawerActivity;
import com.torlanix.base.menu.controller.MenuController;
import com.torlanix.base.menu.controller.MenuEventAdapter;
import com.torlanix.base.utils.navigator.FragmentNavigator;

public class WebViewContentActivity extends DrawerActivity {

    private Toolbar toolbar;
    @Nullable
    private MenuController optionsMenu;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout.content_holder);

        // 接收指定 fragment 顯示頁面需求
        String targetName = this.getIntent().getStringExtra("com.torlanix.extra.targetName");
        Bundle targetArguments = this.getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
        // An absent bundle is replaced by an empty one, so the flag lookup below reads false
        // instead of failing.
        if (targetArguments == null) {
            targetArguments = new Bundle();
        }

        boolean isHideNavigation = targetArguments.getBoolean("com.torlanix.extra.is.open.from.shopping.cart", false);

        this.toolbar = (Toolbar) this.findViewById(AppResources.IdResources.toolbar);
        this.setSupportActionBar(this.toolbar);

        this.setActionBarTitle("");
        if (isHideNavigation) { // Web 內點購物車後開啟WebView設定強制設定Toolbar
            this.showBackNavigation();
        }

        BottomNavigationHelper.INSTANCE.updateVisibility(this, isHideNavigation);

        // On recreation the fragment manager restores the existing fragment, so it is added only
        // on a fresh start to avoid a duplicate; any type other than WebViewFragment is refused
        // with a RuntimeException.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, targetName, targetArguments);
            if (!(fragment instanceof WebViewFragment)) {
                throw new RuntimeException("必須是WebViewWithControlsFragment 才能使用該Activity");
            }
            FragmentNavigator navigator = FragmentNavigator.create();
            navigator.fragment = fragment;
            navigator.containerId = AppResources.IdResources.content_frame;
            navigator.init(this);
        }
    }

    private void onNavigationClick(View view) {
        this.onBackPressed();

    }

    public final void showBackNavigation() {
        // The back arrow acts like the system back key, so it goes through the BackPressHandler
        // check in onBackPressed.
        this.setBackNavigation(this::onNavigationClick);
    }

    public final void hideNavigationIcon() {
        this.toolbar.setNavigationIcon(null);
        this.setDrawerEnabled(false);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.IdResources.content_frame);
        // A fragment that reports it can handle back consumes the press; otherwise the activity's
        // normal back behaviour runs.
        if (fragment instanceof BackPressHandler
                && ((BackPressHandler) fragment).canHandleBack()) {
            ((BackPressHandler) fragment).handleBack();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reload goes to the current content fragment if it is a ContentMenuListener; close
        // finishes the activity.
        this.optionsMenu = new MenuController(this, menu, new MenuEventAdapter() {
            @Override
            public final void onReloadClicked() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.IdResources.content_frame);
                if (fragment instanceof ContentMenuListener) {
                    ((ContentMenuListener) fragment).onMenuAction();
                }
            }

            @Override
            public final void onCloseClick() {
                finish();
            }
        });
        return true;
    }

    public final void updateOptionsMenu(boolean isCloseMenuShow, boolean isShareMenuShow) {
        // optionsMenu is null until onCreateOptionsMenu has run, so this must be called after
        // that, as FanPageFragment does from its own menu callback.
        this.optionsMenu.setMenuVisibility(isCloseMenuShow, false, isShareMenuShow);
    }
}
