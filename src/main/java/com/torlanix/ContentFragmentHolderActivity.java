/*
 * Hosts one content fragment under a toolbar and drawer, and also acts as a short-lived router.
 * onCreate first offers the launch intent to IntentHandler. If IntentHandler does not consume it,
 * the intent action picks one of two routes: build a fragment from a class name, or resolve layout
 * template data into a navigation action through the LinkHandler from LinkRouter. Back presses go
 * to the drawer first, then to an EventBus event, then to a web-view fragment that may consume
 * them. finish() always notifies a FinishAware fragment before the activity closes.
 */
package com.torlanix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.torlanix.activity.DrawerActivity;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.utils.WebViewBackHandler;
import com.torlanix.base.utils.navigator.FragmentNavigator;
import com.torlanix.base.utils.navigator.IntentNavigator;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.event.ContentHolderBackPressEvent;
import com.torlanix.navigation.ActivityLauncher;
import com.torlanix.navigation.ContentFragmentLauncher;
import com.torlanix.navigation.WebViewLauncher;
import com.torlanix.navigation.LinkRouter;

import de.greenrobot.event.EventBus;

public class ContentFragmentHolderActivity extends DrawerActivity {

    /**
     * Created in onCreate and reused by onNewIntent, so later intents delivered to this instance
     * take the same routing path as the launch intent.
     */
    private IntentHandler intentHandler;

    /**
     * The navigation action resolved from layout template data; it stays null for every other
     * launch route.
     */
    private AppConfig pendingAction;
    private Toolbar toolbar;

    public ContentFragmentHolderActivity() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the bottom navigation state is applied
        // again when the user returns from another screen.
        BottomNavigationHelper.INSTANCE.updateVisibility(this, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.content_holder);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // onNewIntent dereferences this field, so it must be assigned before any early return
        // below.
        intentHandler = new IntentHandler(this);

        // handle call from intent
        if (savedInstanceState != null || intentHandler.handleIntent(getIntent())) {
            // With saved state the fragment manager restores the previous fragment, so routing
            // again would stack a duplicate; when IntentHandler consumed the intent there is also
            // nothing left to do.
            return;
        }

        String action = getIntent().getAction();
        if (action == null) {
            return;
        }
        if (action.equals("com.torlanix.CONTENT_REDIRECT")) {
            String className = getIntent().getStringExtra("com.torlanix.extra.targetName");
            Bundle args = getIntent().getBundleExtra("com.torlanix.extra.targetArguments");
            if (args == null) {
                // A missing arguments bundle becomes an empty one, so the instantiated fragment
                // always receives a non-null bundle.
                args = new Bundle();
            }

            // call fragment
            Fragment fragment = Fragment.instantiate(this, className, args);
            FragmentNavigator.create()
                    .setFragment(fragment)
                    .setContainerId(R.id.content_frame)
                    .init(this);
        } else if (action.equals("com.torlanix.LAYOUT_TEMPLATE_TARGET")) {

            int shopId = getIntent().getIntExtra("com.torlanix.extra.shopId", 0);
            LayoutTemplateData layoutTemplateData = getIntent().getParcelableExtra("com.torlanix.extra.layoutTemplateData");
            LinkHandler linkHandler = LinkRouter.getHandler(this);

            // Without a handler the template cannot be resolved, so the holder closes instead of
            // staying empty.
            if (linkHandler == null) {
                finish();
                return;
            }
            if (layoutTemplateData == null || layoutTemplateData.getTargetInfo() == null || layoutTemplateData.getTargetInfo().getTargetType() == null) {
                finish();

            } else {
                // Resolution runs only when the target type is present; otherwise pendingAction
                // stays null and the check below finishes the activity.
                pendingAction = linkHandler.resolve(layoutTemplateData, shopId);
            }

            if (pendingAction == null) {
                finish();
                return;
            }

            // These actions open another screen or intent, so once started the empty holder is
            // finished and the user lands on the new screen.
            if (pendingAction instanceof ActivityLauncher
                    || pendingAction instanceof ContentFragmentLauncher
                    || pendingAction instanceof WebViewLauncher
                    || pendingAction instanceof IntentNavigator
                    ) {
                pendingAction.init(this);
                finish();
                return;
            } else if (pendingAction instanceof FragmentNavigator) {
                FragmentNavigator fn = (FragmentNavigator) pendingAction;
                // PopStackAndReplace is set before init, so the resolved fragment replaces
                // whatever the container holds instead of being added on top.
                fn.mode = FragmentNavigator.TransitionMode.PopStackAndReplace;
                fn.ensureFragmentArguments();
                pendingAction.init(this);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handle call from intent
        intentHandler.handleIntent(intent);
    }

    private void onNavigationClick(View v) {
        this.onBackPressed();
    }

    public final void showLoading() {
        // Attaches the back-style navigation handler, which routes toolbar clicks through
        // onBackPressed so they follow the same drawer and web-view rules as the hardware key.
        setBackNavigation(this::onNavigationClick);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
            return;
        }
        // The event is posted before the web-view check, so subscribers are notified even when the
        // fragment then consumes the press.
        EventBus.getDefault().post(new ContentHolderBackPressEvent());

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof WebViewBackHandler) {
            // A true result means the fragment handled the press, and the activity neither pops
            // nor closes.
            if (((WebViewBackHandler) fragment).handleBackPress()) {
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void finish() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // This runs for every finish, including the early finishes in onCreate, when the container
        // may hold no fragment.
        if (fragment instanceof com.torlanix.base.activitystack.FinishAware) {
            ((com.torlanix.base.activitystack.FinishAware) fragment).onFinish();
        }
        super.finish();
    }
}
