/*
 * Checks that the app described by AppConfig.getLineConfig is installed at or above its minimum
 * supported versionCode, then opens the URL with an ACTION_VIEW intent. Otherwise it shows a
 * dialog that cannot be cancelled. The confirm button opens that app's market page, and the cancel
 * button finishes the activity and opens the shopping cart. AppConfig.init is called before every
 * config lookup.
 */
package com.torlanix.web.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.AppResources.StringIds;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.web.WebViewHandler;

public final class LineInstallHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        try {
            PackageManager packageManager = activity.getPackageManager();

            AppConfig.init();
            // getPackageInfo throws NameNotFoundException when the package is absent, and the
            // catch below turns that into the install dialog.
            PackageInfo info = packageManager.getPackageInfo(AppConfig.getPackageName(AppConfig.getLineConfig()), 0);
            int currentVersion = info.versionCode;

            AppConfig.init();
            // A minimum of 200 with an installed versionCode of 150 shows the dialog; an installed
            // 200 or higher opens the URL.
            if (AppConfig.getMinSupportVersion(AppConfig.getLineConfig()) > currentVersion) {
                showInstallDialog(activity);
            }
            else {
                openUrl(activity, url);
            }

        }
        catch (PackageManager.NameNotFoundException e) {
            showInstallDialog(activity);
        }
    }

    /**
     * setCancelable(false) means back presses and outside taps cannot dismiss the dialog, so the
     * user must pick one of its two buttons.
     */
    private void showInstallDialog(final Activity target) {
        new AlertDialog.Builder(target).setTitle(target.getString(StringIds.web_flow_line_no_install_title))
                .setMessage(target.getString(StringIds.web_flow_line_no_install_msg)).setCancelable(false)
                .setPositiveButton(target.getString(StringIds.web_flow_line_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppConfig.init();
                        openUrl(target, "market://details?id=" + AppConfig.getPackageName(AppConfig.getLineConfig()));
                    }
                })
                .setNegativeButton(target.getString(StringIds.web_flow_line_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish only schedules the end of the activity, so target is still usable
                        // as the context for opening the cart.
                        target.finish();
                        SchemeNavigator.openShoppingCart(target);
                    }
                }).show();
    }

    /**
     * Shared by the version check and the dialog; prepareActivity runs on the context before the
     * VIEW intent for the URL is started.
     */
    static void openUrl(Context target, String url) {
        ExternalLinks.prepareActivity(target);
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        target.startActivity(intent);
    }
}
