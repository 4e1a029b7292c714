package com.torlanix.web.handler;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.web.WebViewHandler;

public final class IntentPackageHandler implements WebViewHandler {

    @Override
    public void handle(FragmentActivity activity, Fragment fragment, WebView webView, String url) throws Exception {
        String pack = "";
        // Segments are separated by semicolons; the first one containing package is split on = and
        // its second piece is taken, so ;package=a.b; gives a.b.
        String[] limit = url.split(";");
        for(String appPack : limit){
            if(appPack.contains("package")){
                String[] appIns = appPack.split("=");
                pack = appIns[1];
                break;
            }
        }

        PackageManager packageManager = activity.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(pack);
        //判斷app是否有安裝
        if( intent != null ){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + pack));
            activity.startActivity(intent);
        }
    }
}
