/*
 * Assembles one map of hit parameters per call and posts it through TorlaNixApiClient.sendGaHit.
 * Per-install values are computed once in the constructor: app id and version, screen size,
 * tracking id, language and protocol version. Each sendHit merges them with the device id and the
 * optional documentTitle and contentDescription held on the instance. It then adds the caller's
 * params, the current time, and the member's client and user ids read from AppSettings.
 */
package com.torlanix.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torlanix.AppResources;
import com.torlanix.AppSettings;
import com.torlanix.retrofit.TorlaNixApiClient;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds Google Analytics measurement-style hit parameters and posts them through the API client;
 * responses and errors are ignored.
 */
public final class GaHitSender {

    /**
     * While null, sendHit leaves out the dt key; contentDescription and the cd key work the same
     * way.
     */
    String documentTitle;
    String contentDescription;
    /**
     * Parameter names of the hit map; the public ones let callers use the same names in the params
     * they pass.
     */
    private static String deviceIdKey = "did";
    public static String contentDescKey = "cd";
    public static String documentTitleKey = "dt";
    public static String hitTimeKey = "ht";
    public static String countryCodeKey = "ccode";
    public static String channelKey = "ch";

    private HashMap defaultParams;
    private AppSettings memberInfo;
    private DeviceIdProvider deviceIdProvider;
    private TrackingConfig trackingConfig;

    GaHitSender(Context context, AppSettings memberInfo, TrackingConfig trackingConfig,
                      DeviceIdProvider deviceIdProvider) {
        this.trackingConfig = trackingConfig;
        this.memberInfo = memberInfo;
        this.deviceIdProvider = deviceIdProvider;

        // Fixed per-install values computed once; every hit merges them in.
        defaultParams = new HashMap();

        String packageName;
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            packageName = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
            packageName = "";
        }
        defaultParams.put("aid", packageName);
        defaultParams.put("av", versionName);
        // Screen size as width x height in pixels, e.g. "1080x1920".
        defaultParams.put("sr", context.getResources().getDisplayMetrics().widthPixels + "x" +
                context.getResources().getDisplayMetrics().heightPixels);
        // The tracking id is read from string resources, so each build sends to the property its
        // resources name.
        defaultParams.put("tid", context.getString(AppResources.StringIds.ga_app_trackingId));
        // The locale is read once here, so a later locale change does not reach the hits of this
        // instance.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Language and country joined by a dash, e.g. "zh-TW"; an empty country yields "zh-".
        String lang = language + "-" + locale.getCountry();
        defaultParams.put("ul", lang);

        // The Measurement Protocol version parameter, fixed at "1".
        defaultParams.put("v", "1");
    }

    /**
     * Merge order sets precedence: caller params override defaults, which override the device id,
     * description and title; hit time, "cid" and "uid" are written last and always win.
     */
    public final void sendHit(Map params) {
        // A new map is built on every call, so neither defaultParams nor the caller's map is ever
        // modified.
        HashMap extraParams = new HashMap();
        // The device id is fetched again on every hit, not cached.
        extraParams.put(deviceIdKey, deviceIdProvider.idSource.getDeviceId());
        if (contentDescription != null) {
            extraParams.put(contentDescKey, contentDescription);
        }
        if (documentTitle != null) {
            extraParams.put(documentTitleKey, documentTitle);
        }
        extraParams.putAll(defaultParams);
        // params must not be null, since HashMap.putAll throws NullPointerException on a null map.
        extraParams.putAll(params);
        // Epoch milliseconds, taken when the map is built rather than when the request is sent.
        extraParams.put(hitTimeKey, String.valueOf(System.currentTimeMillis()));

        // cid and uid are read from AppSettings on every hit, so a login or logout shows up in the
        // next hit.
        extraParams.put("cid", memberInfo.getClientId());
        String userId = memberInfo.getUserId();
        // Only a null or non-empty user id is sent; an empty string leaves "uid" out.
        if (!"".equals(userId)) {
            extraParams.put("uid", userId);
        }
        // Fire-and-forget: the subscriber neither requests items nor handles errors.
        TorlaNixApiClient.sendGaHit(extraParams).subscribe(new Subscriber() {
            @Override
            public final void onSubscribe(Subscription subscription) {
            }

            @Override
            public final void onNext(Object response) {
            }

            @Override
            public final void onError(Throwable throwable) {
            }

            @Override
            public final void onComplete() {
            }
        });
    }
}
