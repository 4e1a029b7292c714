/*
 * Opens the app whose package AppLauncher maps from the stored appId, or calls
 * AppLauncher.openMarketForShop when that package is not installed. Installation is decided by
 * scanning every installed package for an exact name match. When the package is installed, its
 * launch intent is started, carrying the incoming URL as data.
 */
package com.torlanix.web.handler;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.TorlaNixApp;
import com.torlanix.helper.AppLauncher;
import com.torlanix.web.WebViewHandler;

import java.util.List;

public final class AppByIdHandler implements WebViewHandler {

    public AppByIdHandler(int appId){
        this.appId = appId;
    }

    /**
     * Id handed to AppLauncher; UrlRouter passes 0 for mallhome links and the number after /ref/
     * for shophome links.
     */
    private int appId;

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        String pack = AppLauncher.getPackageNameForShop(appId);

        //判斷是否安裝
        boolean isPackageInstalled = false;
        PackageManager pm = TorlaNixApp.application.getPackageManager();
        List<PackageInfo> packList = pm.getInstalledPackages(0);
        // Linear scan in which the first equal packageName ends the loop; a null pack never
        // matches, because equals is called on the installed name.
        for (int i=0; i < packList.size(); i++) {
            PackageInfo packInfo = packList.get(i);

            if (packInfo.packageName.equals(pack)) {
                isPackageInstalled = true;
                break;
            }
        }

        if(isPackageInstalled){
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(AppLauncher.getPackageNameForShop(appId));
            // A null or empty url leaves the launch intent without data, so the target app
            // receives only its plain launch intent.
            if (url != null && !url.isEmpty()) {
                intent.setData(Uri.parse(url));
            }
            // NEW_TASK together with CLEAR_TASK starts the target app in a fresh task and clears
            // the activities that task held.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        } else {
            AppLauncher.openMarketForShop(activity, appId);
        }

    }
}
