/*
 * Drawer activity that shows one fragment, supplied by the subclass through createFragment, in
 * content_frame under a toolbar. The progress window feature is requested before super.onCreate
 * because window features must be requested before content is added. Back presses and finish are
 * first offered to the fragment in content_frame when it implements WebViewBackHandler or
 * FinishAware.
 */
package com.torlanix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.base.activitystack.FinishAware;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.navigator.FragmentNavigator;

import shared.ui.base.res.R;

public abstract class SingleFragmentActivity extends DrawerActivity {

    protected Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Passes through DrawerActivity's setContentView, which swaps content_holder in for the
        // drawer placeholder.
        setContentView(R.layout.content_holder);

        // Set up action bar
        toolbar = findViewById(R.id.toolbar);
        // Installs the drawer badge, navigation toggle and drawer listeners from DrawerActivity.
        setSupportActionBar(toolbar);

        Fragment f = createFragment();
        // A null fragment leaves content_frame empty.
        if (null != f) {
            FragmentNavigator navigator = FragmentNavigator.create();
            navigator.fragment = f;
            navigator.containerId = R.id.content_frame;
            navigator.ensureFragmentArguments().init(this);
        }
    }

    public final void hideToolbar() {
        if (toolbar != null) {
            // A 0 by 0 size hides the toolbar without changing its visibility, and replaces
            // whatever layout params it had.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
            toolbar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public abstract Fragment createFragment();

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(
                R.id.content_frame);

        if (f instanceof WebViewBackHandler) {
            // backPressed handled by WebViewBackHandler, so do nothing.
            boolean backPressedHandled = ((WebViewBackHandler) f).handleBackPress();
            // Only a false result falls through to the drawer's handling, which closes an open
            // drawer before leaving.
            if (backPressedHandled) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // onFinish runs before super.finish.
        if (f instanceof FinishAware) {
            ((FinishAware) f).onFinish();
        }

        super.finish();
    }
}
