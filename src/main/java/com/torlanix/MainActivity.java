/*
 * Main entry screen. On a fresh start it shows the shop home fragment and hands the launch intent
 * to IntentHandler. In the background it syncs push notification profiles and loads main app data,
 * then shows announcement dialogs and a forced logout prompt from that data. Each resume checks
 * whether the shop is enabled, and on the first resume it may show a login dialog. Shop status
 * dialogs wait until that login dialog is dismissed. Every subscription goes through
 * addDisposable, so its lifetime is tied to the activity.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.torlanix.activity.DisposableActivity;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.activitystack.ForceLogoutSwitch;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.config.CmsPreferences;
import com.torlanix.base.menu.MenuContract;
import com.torlanix.base.menu.MenuItemImpl;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.CollectionUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ElevationLevel;
import com.torlanix.cache.AnnouncementDispatcher;
import com.torlanix.cache.AnnouncementStore;
import com.torlanix.cache.ForceLogoutEntry;
import com.torlanix.cache.VersionChecker;
import com.torlanix.data.model.appmain.AnnouncementAction;
import com.torlanix.data.model.appmain.ForceLogoutVersion;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.shopapp.ShopStatus;
import com.torlanix.data.option.PushType;
import com.torlanix.data.appmain.AppMainData;
import com.torlanix.ecoupon.ECouponDialogManager;
import com.torlanix.ecoupon.ECouponPreferences;
import com.torlanix.helper.CookieHelper;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.v2.MemberZoneFragment;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopHomeFragment;
import com.torlanix.sidebar.newsidebar.SideBarState;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends DisposableActivity
        implements AnnouncementDispatcher.AnnouncementCallback, IntentHandler.Callback {

    private final String className = getClass().getSimpleName();
    private SharedPreferences prefs;
    private IntentHandler intentRouter;
    /**
     * Its broadcast flag is turned off when IntentHandler does not take an intent, and turned back
     * on by the onIntentDone and onLbsIntent callbacks.
     */
    private ECouponPreferences navigator;
    private ECouponDialogManager shopStatusChecker;
    private DialogHelper dialogHelper;
    private MenuContract menuHelper;
    /**
     * Decides when a back press on a root fragment really leaves the activity; see onBackPressed.
     */
    private BackPressState backPressState = new BackPressState();

    /**
     * Built from the CMS config flag, and the source of both the main data stream and the
     * per-resume enable status stream.
     */
    private EnableFlag flowFlags;

    /**
     * True until the first onResume has finished.
     */
    private boolean firstResume = true;
    /**
     * True while the login dialog is on screen; it blocks a second dialog and defers the shop
     * status check until onDialogDismissed.
     */
    private boolean dialogShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        flowFlags = new EnableFlag(CmsPreferences.getInstance().isConfigEnabled());

        ActivityCounter.fetchCount(null);

        navigator = new ECouponPreferences(this);

        shopStatusChecker = new ECouponDialogManager(this, CmsPreferences.getInstance().isConfigEnabled());

        dialogHelper = new DialogHelper(this);

        androidx.appcompat.widget.Toolbar toolbar =
                findToolbar(R.id.activity_main_toolbar);

        setSupportActionBar(toolbar);

        // preferences
        prefs = getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);

        // fragment
        if (savedInstanceState == null) {
            // Added only on a fresh start; after a restore the fragment manager brings back the
            // earlier fragment. executePendingTransactions attaches it at once, so the intent
            // handling below runs with the home fragment already in place.
            Fragment f = new ShopHomeFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, f)
                    .commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        // handle the incoming intent
        intentRouter = new IntentHandler(this);
        intentRouter.setCallback(this);
        // Intent routing is skipped after a restore, so an intent that was already handled does
        // not navigate a second time.
        if (savedInstanceState == null) {
            // try to navigate
            if (!intentRouter.handleIntent(getIntent())) {
                navigator.setBroadcastEnabled(false);

            }
        }

        // call api to upgrade profile
        String versionName = getAppVersionName();
        AppSettings settings = new AppSettings();
        // The profile sync needs the stored guid, so devices without one skip it completely.
        if (settings.contains("com.torlanix.app.guid")) {
            addDisposable(TorlaNixApiClient.getProfile(settings.getGuid())
                    .flatMap(notifyProfileReturnCode -> this.loadNotifyProfiles(notifyProfileReturnCode))
                    .subscribeWith(new ApiSubscriber<Object>() {
                        // Reached only when the profile update emitted a value. loadNotifyProfiles
                        // returns an empty stream when nothing needed upgrading, so the stored
                        // version is not rewritten in that case.
                        @Override
                        public void onNext(Object obj) {
                            // remember this version
                            try {
                                PackageManager manager = getPackageManager();
                                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                                int currentVersion = info.versionCode;
                                SharedPreferences.Editor edit = prefs.edit();
                                edit.putInt("lastUpgradedAppVersion", currentVersion);
                                // commit writes synchronously. The version saved here is the
                                // baseline that the next loadNotifyProfiles call compares against.
                                edit.commit();
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    })
            );
        }

        // Passes the SDK level, app config, version name and the force logout flag; the resulting
        // AppMainData drives both announcements and forced logout below.
        Flowable<AppMainData> source = flowFlags.get(
                Build.VERSION.SDK_INT,
                AppConfig.ensureLoaded(),
                versionName,
                ForceLogoutSwitch.isEnabled());
        addDisposable(source.subscribeWith(new ApiSubscriber<AppMainData>() {
            @Override
            public void onNext(AppMainData data) {
                // Announcement
                if (data.announcementActions.size() > 0) {
                    AnnouncementDispatcher dispatcher = new AnnouncementDispatcher(MainActivity.this, MainActivity.this);
                    // Dispatch starts at index 0. The dispatcher reports back through
                    // onAnnouncement with the list and a position, so this activity builds each
                    // dialog.
                    dispatcher.dispatch(data.announcementActions, 0);
                } else {
                    // clean cache
                    new AnnouncementStore(MainActivity.this).removeCache();
                }

                if (data.forceLogoutVersions.size() > 0) {

                    // 強制登出版號
                    VersionChecker versionChecker = new VersionChecker(MainActivity.this, TorlaNixApp.getUserSession());
                    List<ForceLogoutEntry> entryList = new ArrayList<>();
                    // Each server entry keeps its raw version string for display and a parsed form
                    // that VersionChecker uses for comparison.
                    for (ForceLogoutVersion v : data.forceLogoutVersions) {
                        ForceLogoutEntry entry = new ForceLogoutEntry();
                        entry.version = v.Version;
                        entry.message = v.Message;
                        entry.parsedVersion = VersionChecker.parseVersion(v.Version);
                        entryList.add(entry);
                    }

                    // Sorting is skipped for a single entry. With several, they are sorted low to
                    // high before findForceLogoutVersion picks one from the current version name
                    // and the last login version.
                    if (entryList.size() > 1) {
                        Collections.sort(entryList, versionChecker.lowToHighComparator);
                    }

                    AppConfig.ensureLoaded();
                    ForceLogoutEntry selected = versionChecker.findForceLogoutVersion(AppConfig.getVersionName(), versionChecker.getLogoutHandler().getLastLoginVersion(), entryList);

                    if (selected != null) {
                        String msg = selected.message;
                        // The dialog cannot be cancelled, so the user can only close it with the
                        // logout-and-login button.
                        new AlertDialog.Builder(versionChecker.context).setMessage(msg)
                                .setPositiveButton(R.string.force_logout_confirm, versionChecker.logoutAndLoginListener)
                                .setCancelable(false)
                                .show();
                    }
                }
            }
        }));
    }

    /**
     * Decides whether push profiles need an update and returns the request to make, or an empty
     * stream. Example: no stored version and no saved setting, so cachedVersionCode stays 0; every
     * profile is switched on and sent. Stored 17 with current 18: only the 18 upgrade step is
     * applied and sent. Stored equal to current: Flowable.empty(), so nothing is sent.
     */
    private Publisher<?> loadNotifyProfiles(final NotifyProfileReturnCode notifyProfile) throws Exception {
        // 初次更新APP版號, 無法判斷使用者以前有沒有曾經開關過推播, 故預設開啟
        int cachedVersionCode = prefs.getInt("lastUpgradedAppVersion", 0);
        if (cachedVersionCode <= 0 && prefs.contains("com.torlanix.open.setting")) {
            // a saved setting without a recorded version counts as version 16
            cachedVersionCode = 16;
        }

        PackageManager manager;
        PackageInfo info;
        try {
            manager = this.getPackageManager();
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            int currentVersionCode = info.versionCode;
            if (cachedVersionCode <= 0) {
                // always set to on in this case
                for (NotifyProfile notifyTmp : notifyProfile.Data.APPPushProfileList) {
                    notifyTmp.switchValue = true;
                }
                return TorlaNixApiClient.updateProfile(notifyProfile);

            } else if (cachedVersionCode < currentVersionCode) {
                applyProfileUpgrades(cachedVersionCode, currentVersionCode, notifyProfile.Data.APPPushProfileList);
                return TorlaNixApiClient.updateProfile(notifyProfile);
            }

        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, nothing is sent and an empty stream is returned.
            e.printStackTrace();
        }

        return Flowable.empty();
    }

    /**
     * Recursion walks down until the two versions are equal, then applies each step on the way
     * back up, in ascending order. Example: cached 16, current 18 calls (16,17), which calls
     * (16,16), which matches no case. Returning, step 17 turns on TradesOrder and step 18 turns on
     * ECoupon. Each step runs only if cached is below it, so a user already past a step keeps
     * their own choice.
     */
    private void applyProfileUpgrades(int cachedVersionCode, int currentVersionCode, final ArrayList<NotifyProfile> profileList) {
        if (cachedVersionCode < currentVersionCode) {
            applyProfileUpgrades(cachedVersionCode, currentVersionCode - 1, profileList);
        }
        switch (currentVersionCode) {
            case 17: {
                if (cachedVersionCode < 17) {
                    NotifyProfile profile = CollectionUtils.findFirst(profileList, new CollectionUtils.ListFilter<NotifyProfile>() {
                        @Override
                        public boolean matches(NotifyProfile notifyProfile) {
                            // CollectionUtils.findFirst returns the first profile whose type
                            // equals the enum name; when none matches, the null check below makes
                            // the step do nothing.
                            return notifyProfile.type.equals(PushType.TradesOrder.name());
                        }
                    });
                    if (profile != null) {
                        profile.switchValue = true;
                    }
                }
                break;
            }
            case 18: {
                if (cachedVersionCode < 18) {
                    NotifyProfile profile = CollectionUtils.findFirst(profileList, new CollectionUtils.ListFilter<NotifyProfile>() {
                        @Override
                        public boolean matches(NotifyProfile notifyProfile) {
                            return notifyProfile.type.equals(PushType.ECoupon.name());
                        }
                    });
                    if (profile != null) {
                        profile.switchValue = true;
                    }
                }
                break;
            }
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu helper is created here rather than in onCreate, so it stays null until the
        // options menu is first built.
        menuHelper = new MenuItemImpl();
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    /**
     * Prefers the installed package's versionName and falls back to AppConfig's version name when
     * the package lookup fails or the name is null.
     */
    private String getAppVersionName() {
        String versionName;
        AppConfig.ensureLoaded();
        versionName = AppConfig.getVersionName();
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            if (info.versionName != null) {
                versionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // do nothing
        }
        return versionName;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        /*
         * handle close shop
         */
        Flowable<ShopStatus> appEnableStatus = flowFlags.getEnableStatus(
                AppConfig.ensureLoaded(),
                "Android");
        addDisposable(appEnableStatus.subscribeWith(new ApiSubscriber<ShopStatus>() {
            @Override
            public void onNext(ShopStatus shopStatus) {
                if (!shopStatus.IsEnable) {
                    dialogHelper.showCloseShopDialog();
                }
            }
        }));

        // The login dialog is offered only on the first resume, and only when AccountManager is
        // both enabled and allowed.
        if (firstResume && AccountManager.getInstance().isEnabled() && AccountManager.getInstance().isAllowed()) {
            if (!dialogShown) {
                dialogShown = true;

                // Both clicks close the dialog and so trigger onDialogDismissed, which clears
                // dialogShown and runs the shop status check that was skipped here.
                DialogInterface.OnClickListener loginDialogClick = this::onLoginDialogClick;
                DialogInterface.OnClickListener cancelDialogClick = MainActivity::onCancelDialogClick;

                DialogInterface.OnDismissListener onDismissListener = this::onDialogDismissed;

                LayoutInflater inflater = LayoutInflater.from(this);
                int layoutId = com.torlanix.base.ui.R.layout.blur_notify_dialog_layout;
                inflater.inflate(layoutId, null);

                androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setView(
                                LayoutInflater.from(this).inflate(layoutId, null))
                        .setPositiveButton(getText(com.torlanix.base.ui.R.string.blur_notify_dialog_login_button), loginDialogClick)
                        .setNegativeButton(getText(com.torlanix.base.ui.R.string.blur_notify_dialog_cancel_button), cancelDialogClick)
                        .setCancelable(false)
                        .setOnDismissListener(onDismissListener)
                        .show();

                // getButton returns the buttons only after show(), so the colouring must follow
                // the show call.
                Button positiveTextButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveTextButton.setTextColor(CmsColorSettings.getInstance().getRegularBlue(getResources().getColor(com.torlanix.base.ui.R.color.ui_default)));
                Button negativeTextButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeTextButton.setTextColor(CmsColorSettings.getInstance().getRegularBlue(getResources().getColor(com.torlanix.base.ui.R.color.ui_default)));

                // Returns early so the shop status check below does not run while the login dialog
                // is on screen.
                firstResume = false;
                return;
            }
        }

        // When the dialog is still open from an earlier resume, the check is left to
        // onDialogDismissed.
        if (!dialogShown) {
            checkShopStatus();
        }
        firstResume = false;
    }

    private void onLoginDialogClick(DialogInterface dialogInterface, int whichButton) {
        ExternalLinks.openLogin(this, null, null, false);
    }

    private static void onCancelDialogClick(DialogInterface dialogInterface, int whichButton) {
        dialogInterface.cancel();
    }

    private void onDialogDismissed(DialogInterface dialog) {
        dialogShown = false;
        checkShopStatus();
    }

    private void checkShopStatus() {
        // Shop status dialogs are shown only to logged-in users.
        if (CookieHelper.isLoggedIn(TorlaNixApp.application)) {
            shopStatusChecker.checkAndShowDialogs();
        }
    }

    @Override
    public void onPause() {
        // Disposed on pause, while the status check can start again on each resume or dialog
        // dismissal.
        shopStatusChecker.dispose();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // SideBarState.reset runs when the activity is destroyed.
        SideBarState.reset();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // handle call from intent
        if (!intentRouter.handleIntent(intent)) {
            // Same rule as in onCreate: an intent IntentHandler does not take turns the broadcast
            // flag off until a callback turns it on again.
            navigator.setBroadcastEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            drawerLayout.closeDrawer(leftDrawer);
            return;
        }

        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Back stack entries are popped first. Only at a root fragment does BackPressState decide
        // about leaving; any other root fragment is replaced with the shop home fragment rather
        // than closing the app.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (mainFragment instanceof ShopHomeFragment
                || mainFragment instanceof com.torlanix.cms.MainPageFragment
                || mainFragment instanceof MemberZoneFragment) {
            backPressState.execute(this::finishBackPress);
        } else {
            // 都不是另一種再走一遍onCreate流程
            com.torlanix.base.utils.navigator.FragmentNavigator.create()
                    .setFragment(new ShopHomeFragment())
                    .setContainerId(R.id.content_frame).init(this);
        }
    }

    private void finishBackPress() {
        // Calls the superclass directly, skipping this class's onBackPressed. Passing
        // this::onBackPressed to BackPressState instead would loop back into the same checks.
        super.onBackPressed();
    }

    @Override
    public final ElevationLevel getLevel() {
        return ElevationLevel.LevelZero;
    }

    @Override
    public final void onAnnouncement(
            final List<AnnouncementAction> actions, final int position) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                .setMessage(actions.get(position).getMessage());

        // Codes other than 101, 103, 201 and 105 build a dialog that is never shown. Codes 101 and
        // 105 finish the activity on both the button and cancel, while 103 leaves dismissal to the
        // user.
        switch (actions.get(position).getCode()) {
            case 101:
                dialogBuilder.setPositiveButton(R.string.announcement_go_update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                // The market URI uses this app's package name, so the store page
                                // opened is this app's own listing.
                                goMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(goMarket);
                                finish();
                            }
                        }).setTitle(R.string.announcement_fore_update_title)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }

                        })
                        .show();
                break;
            case 103:
                dialogBuilder.setPositiveButton(R.string.announcement_go_update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                final Intent goMarket = new Intent(Intent.ACTION_VIEW);
                                goMarket.setData(Uri.parse("market://details?id=" + getPackageName()));
                                startActivity(goMarket);
                            }
                        })
                        .setNegativeButton(R.string.ecoupon_dialog_promotion_i_know, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setTitle(R.string.announcement_update_title).
                        show();
                break;
            case 201:
                dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setTitle(R.string.announcement_announce)
                        .show();
                break;
            case 105:
                dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        })
                        .setTitle(R.string.announcement_closeapp)
                        .show();
                break;
        }
    }

    @Override
    public final void onIntentDone() {
        // IntentHandler reports that it finished the intent; the broadcast flag cleared during
        // routing is restored.
        navigator.setBroadcastEnabled(true);
    }

    @Override
    public final void onLbsIntent(Bundle extras) {
        // Either extra may be null; the values are passed to the tracker unchecked.
        String lbsId = extras.getString("com.torlanix.o2o.lbsId");
        String locationId = extras.getString("com.torlanix.o2o.locationId");

        HitBuilders.EventBuilder tracking = new HitBuilders.EventBuilder();
        int shopIdDimension = AnalyticsTracker.getCodeOne();
        AppConfig.ensureLoaded();
        tracking.setCustomDimension(shopIdDimension, "1327");
        tracking.setCustomDimension(AnalyticsTracker.getCodeTwo(), TorlaNixApp.application.getPackageName());
        tracking.setCustomDimension(AnalyticsTracker.getCodeFour(), locationId);

        // The event carries the lbs id as its label and the location id in a custom dimension, and
        // is sent before broadcasting is turned back on.
        AnalyticsTracker.trackEvent("lbs_log", "open_lbs", lbsId, tracking.build());

        navigator.setBroadcastEnabled(true);
    }
}
