/*
 * onCreate starts the launch through load. load checks the network, zips the login status with the
 * welcome page query into WelcomeComposeData, and zips that with the app notification status.
 * apply stores the welcome data as each pair arrives and passes the status on. "Normal" leads to
 * next, which starts the following screen and finishes this one; any other status shows the closed
 * dialog. Retries from the offline view or the offline dialog call load again, adding to the same
 * CompositeDisposable that onDestroy clears.
 */
package com.torlanix;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.navigator.IntentNavigator;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.cms.CmsContext;
import com.torlanix.data.response.welcome.AppProfile;
import com.torlanix.data.response.welcome.CmsState;
import com.torlanix.data.response.welcome.LoginMemberStatus;
import com.torlanix.data.response.welcome.ShopStaticSetting;
import com.torlanix.data.response.welcome.WelcomeComposeData;
import com.torlanix.data.ShopSettings;
import com.torlanix.graphql.api.LoginStateQuery;
import com.torlanix.graphql.api.WelcomepageApiQuery;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.helper.RedirectIntentBuilder;
import com.torlanix.navigation.LinkRouter;
import com.torlanix.main.WelcomeOfflineView;
import com.torlanix.memberzone.MemberBarCodeDialog;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppEnv;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The launcher. It asks the shop's server whether it is up and loads the welcome data (login
 * status, app profile, CMS state and theme colours), applies it, then opens MainActivity, or the
 * activity a push message asked for, passing on the extras it was started with, and over it the
 * page a deep link names. Without a network it shows the offline view, whose button tries again (and
 * the member card, when one is stored); when the server cannot be reached, the offline dialog, whose
 * button tries again.
 */
public class WelcomePageActivity extends AppCompatActivity {
    /**
     * Compared with the notification status; any other value, null included, sends the user to the
     * closed dialog.
     */
    static final String STATUS_NORMAL = "Normal";

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        load();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops the results of a request still in flight from reaching an activity
        // that is gone.
        disposables.clear();
        super.onDestroy();
    }

    private void load() {
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Hidden first so that a retry started from the offline view clears it before the new
        // attempt.
        findViewById(R.id.welcome_offline_view).setVisibility(View.GONE);
        if (network == null || !network.isConnected()) {
            showOffline();
            return;
        }
        int shopId = ResourceProxy.getInstance().getSettings().shopId;
        // zip waits for both queries and pairs their results; if either fails, the whole chain
        // fails and the error handler below shows the offline dialog.
        Flowable<WelcomeComposeData> welcome = Flowable.zip(
                TorlaNixApiClient.query(new LoginStateQuery()).map(AppNotificationSource.LoginStatusMapper.INSTANCE),
                TorlaNixApiClient.query(new WelcomepageApiQuery(shopId, AppConfig.getVersionName(), "AndroidApp", "Mobile")),
                AppNotificationSource.WelcomePageCombiner.INSTANCE);
        // apply runs inside the zip, so the settings are stored before the subscriber decides
        // where to go.
        disposables.add(Flowable.zip(new AppNotificationSource(true).getAppNotification(), welcome, this::apply)
                .subscribe(status -> {
                    if (STATUS_NORMAL.equals(status.Status)) {
                        next();
                    } else {
                        showClosed(status.OfflineMessage);
                    }
                }, error -> new OfflineDialog(this, (DialogInterface dialog, int which) -> load()).show()));
    }

    /**
     * Keeps the welcome data where the app reads it: the official URL, the fan page mode, the CMS
     * switch and the theme colours.
     */
    private AppNotificationData apply(AppNotificationData status, WelcomeComposeData welcome) {
        AppProfile profile = welcome.getAppProfile();
        AppConfig config = AppConfig.getInstance();
        config.officialUrl.prefs.edit()
                .putBoolean("com.torlanix.official_url_available", profile.isOfficialUrlAvailable())
                .putString("com.torlanix.official_url", profile.getOfficialUrl())
                .apply();
        config.fbFanpage.prefs.edit().putBoolean("com.torlanix.fb_fanpage_iswebview", profile.isFbFanPageWebView()).apply();
        // The server's session: a member whose session the server has ended is logged out here too.
        LoginMemberStatus memberStatus = welcome.getLoginMemberStatus();
        // Logs out only when the member is also logged in locally, so a server "Logout" for a
        // guest changes nothing.
        if (memberStatus != null && "Logout".equals(memberStatus.getStatus()) && TorlaNixApp.getUserSession().isLoggedIn()) {
            TorlaNixApp.getUserSession().logout();
        }
        // Whether the shop's own accounts may log in (the login screens read it from ShopSettings).
        ShopStaticSetting staticSetting = welcome.getShopStaticSetting();
        // A null setting and a null flag both count as disabled, since only Boolean.TRUE passes.
        ShopSettings.setThirdPartyLoginEnabled(staticSetting != null && Boolean.TRUE.equals(staticSetting.isThirdPartyBasedAuthEnabled()));
        // Whether the shop has the CRM contract (the member zone and the promotion list's member tab read it).
        ShopAppEnv.crmEnabled = welcome.getShopContractSetting() != null && welcome.getShopContractSetting().isCrmEnable();
        CmsState cmsState = welcome.getCmsState();
        // Without a CMS state, the earlier CMS switch and theme colours stay as they were.
        if (cmsState != null) {
            CmsContext.setCmsEnabled(cmsState.getState());
            CmsContext.setThemeColors(cmsState.getThemeColorInfo());
        }
        // The notification status is returned unchanged, so the subscriber decides from it alone.
        return status;
    }

    /** Opens the activity a redirect asked for, or MainActivity, with the extras this screen was given. */
    private void next() {
        Intent intent = getIntent();
        // A redirect is only looked for when the start intent has extras; putExtras copies all of
        // them onto the next screen either way.
        Class<?> redirect = intent.getExtras() == null ? null : RedirectIntentBuilder.getRedirectActivity(intent);
        if (redirect != null) {
            startActivity(new Intent(this, redirect).putExtras(intent));
        } else {
            new IntentNavigator(new Intent().putExtras(intent)).navigateToMain(this);
        }
        // A deep link (DeepLinkActivity's extras) opens its page over the main screen.
        String url = intent.getStringExtra("com.torlanix.welcomepageactivity.url");
        if (url != null) {
            openLink(url, intent.getBooleanExtra("com.torlanix.welcomepageactivity.from.ref", false));
        }
        // Finishing takes the launcher off the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    /**
     * The page an app link or a pay app's return names; a referral web address with no page of its
     * own opens in the web view.
     */
    private void openLink(String url, boolean fromRef) {
        LinkHandler linkHandler = LinkRouter.getLinkHandler(this);
        // With no link handler, or no page for the url, target stays null and the fallback below
        // is tried.
        com.torlanix.base.config2.AppConfig target = linkHandler != null ? linkHandler.getAppConfig(url) : null;
        if (target != null) {
            target.init(this);
        } else if (fromRef && android.webkit.URLUtil.isNetworkUrl(url)) {
            ExternalLinks.openInWebView(this, url, true);
        }
    }

    /** The offline view: reconnect tries again; the member card shows the stored card's barcode. */
    private void showOffline() {
        WelcomeOfflineView offlineView = findViewById(R.id.welcome_offline_view);
        // The progress bar is hidden because nothing is loading while offline.
        offlineView.mProgressBar.setVisibility(View.GONE);
        offlineView.setVisibility(View.VISIBLE);
        offlineView.setOnOffineClickListener(new WelcomeOfflineView.OfflineListener() {
            @Override
            public void onMemberCardClick() {
                new MemberBarCodeDialog().showBarCodeDialog(WelcomePageActivity.this);
            }

            @Override
            public void onReconnectClick() {
                load();
            }
        });
    }

    private void showClosed(String message) {
        // Not cancelable, so the only way out is OK, which finishes the launcher without opening
        // anything else.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (DialogInterface dialog, int which) -> finish())
                .show();
    }
}
