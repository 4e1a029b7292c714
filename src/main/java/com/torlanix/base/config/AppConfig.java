/*
 * Holds the app's configuration in one lazily created singleton. Most values are static finals
 * copied from DefaultConfig when the class loads, so the static getters work without an instance.
 * Module switches are found by key in moduleMap, and settings for other apps are nested maps in
 * hashMapConfig, read through the shared getPackageName, getUrlScheme and getMinSupportVersion
 * helpers. Instance fields hold feature flags and member, cart and login settings that other code
 * sets directly. init(Context) must run before getOfficialUrl or isFbFanpageWebView, which read
 * the preference objects it creates.
 */
package com.torlanix.base.config;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import app.base.shared.core.DefaultConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static AppConfig instance;

    /**
     * These static finals bind to the DefaultConfig arrays, lists and maps at class load, and the
     * getters return those same objects, so a change made through one reference is seen by every
     * caller.
     */
    private static final byte[] keyBytes = DefaultConfig.defaultKeyBytes;
    private static final boolean restrictedMode = DefaultConfig.defaultRestrictedMode;
    private static final boolean expandedMode = DefaultConfig.defaultExpandedMode;
    private static final byte[] extraBytes = DefaultConfig.defaultExtraBytes;
    private static final byte[] backupBytes = DefaultConfig.defaultBackupBytes;
    private static final Map<String, String> stringMap = DefaultConfig.defaultStringMap;
    private static final ArrayList configList = DefaultConfig.defaultConfigList;
    private static final Map hashMapConfig = DefaultConfig.defaultHashMapConfig;
    @VisibleForTesting
    public static final Map moduleMap = DefaultConfig.defaultModuleMap;
    /**
     * Starts as the default web API host; setWebApiHost can replace it at run time, while
     * getDefaultWebApiHost keeps returning the starting value.
     */
    private static String webApiHost = "webapi.mall.example";
    /**
     * No method here changes apiHost, so getApiHost returns the same host as getApiDefaultHost.
     */
    private static String apiHost = "api.store.example";

    /**
     * The feature flags start from DefaultConfig but are public and writable, so each one holds
     * whatever value was last assigned.
     */
    public boolean mainFeatureEnabled = DefaultConfig.defaultMainFeatureEnabled;
    public boolean extraFeatureEnabled = DefaultConfig.defaultExtraFeatureEnabled;
    public boolean sideFeatureEnabled = DefaultConfig.defaultSideFeatureEnabled;
    public boolean bonusFeatureEnabled = DefaultConfig.defaultBonusFeatureEnabled;
    public boolean customFeatureEnabled = DefaultConfig.defaultCustomFeatureEnabled;
    public boolean optionalFeatureEnabled = DefaultConfig.defaultOptionalFeatureEnabled;
    public boolean auxiliaryFeatureEnabled = DefaultConfig.defaultAuxiliaryFeatureEnabled;
    /**
     * Both stay null until init(Context) runs.
     */
    public FbFanpagePreferences fbFanpage;
    public OfficialUrlPreferences officialUrl;
    /**
     * Used only together with the LBS module key in isLbsVipEnabled; nothing in this class changes
     * it.
     */
    private boolean lbsEnabled = DefaultConfig.defaultLbsEnabled;
    // default:zh-TW
    public String locale = "zh-TW";
    /**
     * Fallback for isWebFanpage when the CMS switch is not in use.
     */
    private boolean webFanpage = DefaultConfig.defaultWebFanpage;
    public String region = "none";
    private final int version = 1;

    private AppConfig() {
    }

    /**
     * init, load and ensureLoaded call this only to force the instance to be created.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Passes the application context so the preference objects keep no shorter-lived context; each
     * call replaces both objects.
     */
    public static void init(Context applicationContext) {
        getInstance().officialUrl = new OfficialUrlPreferences(applicationContext.getApplicationContext());
        getInstance().fbFanpage = new FbFanpagePreferences(applicationContext.getApplicationContext());
    }

    /**
     * Makes sure the singleton exists; the values themselves are fixed when the class loads.
     */
    public static void init() {
        getInstance();
    }

    /**
     * Behaves exactly like init(): it only forces the singleton to exist.
     */
    public static void load() {
        getInstance();
    }

    public static byte[] getKeyBytes() {
        return keyBytes;
    }

    public static boolean isRestrictedMode() {
        return restrictedMode;
    }

    public static boolean isExpandedMode() {
        return expandedMode;
    }

    public static byte[] getExtraBytes() {
        return extraBytes;
    }

    public static byte[] getBackupBytes() {
        return backupBytes;
    }

    public static Map<String, String> getStringMap() {
        return stringMap;
    }

    public static ArrayList getConfigList() {
        return configList;
    }

    /**
     * Returns the nested map stored under this key, or a new empty map when the key is absent. The
     * cast throws ClassCastException if the entry is not a HashMap. The next three getters follow
     * the same pattern with their own keys.
     */
    public static HashMap getLineConfig() {
        if (hashMapConfig.containsKey("Line")) {
            return (HashMap) hashMapConfig.get("Line");
        }
        return new HashMap();
    }

    public static HashMap getPxPayConfig() {
        if (hashMapConfig.containsKey("PXPay")) {
            return (HashMap) hashMapConfig.get("PXPay");
        }
        return new HashMap();
    }

    public static HashMap getJkoPayConfig() {
        if (hashMapConfig.containsKey("JKOPay")) {
            return (HashMap) hashMapConfig.get("JKOPay");
        }
        return new HashMap();
    }

    public static HashMap getFbMessengerConfig() {
        if (hashMapConfig.containsKey("FBMessenger")) {
            return (HashMap) hashMapConfig.get("FBMessenger");
        }
        return new HashMap();
    }

    /**
     * An empty map or a missing key gives ""; a key that is present with a null value returns
     * null.
     */
    public static String getPackageName(HashMap map) {
        if (!map.isEmpty() && map.containsKey("packageName")) {
            return (String) map.get("packageName");
        }
        return "";
    }

    /**
     * The value is stored as a string and parsed, so "5" gives 5. An absent key gives 0, and a
     * non-numeric string throws NumberFormatException.
     */
    public static int getMinSupportVersion(HashMap map) {
        if (!map.isEmpty() && map.containsKey("minSupportVersion")) {
            return Integer.parseInt((String) map.get("minSupportVersion"));
        }
        return 0;
    }

    public static String getUrlScheme(HashMap map) {
        if (!map.isEmpty() && map.containsKey("urlScheme")) {
            return (String) map.get("urlScheme");
        }
        return "";
    }

    public final String getLinePackageName() {
        return getPackageName(getLineConfig());
    }

    /**
     * Reads the payment map directly instead of going through a shared helper; a missing key gives
     * "".
     */
    public final String getPxPayDisplayName() {
        HashMap map = getPxPayConfig();
        if (!map.isEmpty() && map.containsKey("displayName")) {
            return (String) map.get("displayName");
        }
        return "";
    }

    public final String getPxPayComponentName() {
        HashMap map = getPxPayConfig();
        if (!map.isEmpty() && map.containsKey("componentName")) {
            return (String) map.get("componentName");
        }
        return "";
    }

    public final String getFbMessengerPackageName() {
        return getPackageName(getFbMessengerConfig());
    }

    /**
     * These mode flags read DefaultConfig on every call instead of a field copied at load.
     */
    public static boolean isAlternateMode() {
        return DefaultConfig.alternateMode;
    }

    public static boolean isExtendedMode() {
        return DefaultConfig.extendedMode;
    }

    public static boolean isAdvancedMode() {
        return DefaultConfig.advancedMode;
    }

    public static boolean isSpecialMode() {
        return DefaultConfig.specialMode;
    }

    /**
     * A module counts as present when its key exists, even if the value is null; in that case
     * getAlbum returns "".
     */
    public static boolean hasAlbum() {
        return moduleMap.containsKey("Album");
    }

    public static String getAlbum() {
        // A missing key and a null value both give ""; a value that is not a String throws
        // ClassCastException.
        Object object = moduleMap.get("Album");
        if (object == null) {
            return "";
        } else {
            return (String) object;
        }
    }

    public static boolean hasArticle() {
        return moduleMap.containsKey("Article");
    }

    public static String getArticle() {
        Object object = moduleMap.get("Article");
        if (object == null) {
            return "";
        } else {
            return (String) object;
        }
    }

    public static boolean hasVideo() {
        return moduleMap.containsKey("Video");
    }

    public static String getVideo() {
        Object object = moduleMap.get("Video");
        if (object == null) {
            return "";
        } else {
            return (String) object;
        }
    }

    public static boolean hasReferee() {
        return moduleMap.containsKey("Referee");
    }

    public static boolean hasSmartWifi() {
        return moduleMap.containsKey("SmartWifi");
    }

    public static boolean hasFacebookPage() {
        return moduleMap.containsKey("FacebookPage");
    }

    public static String getFacebookPage() {
        Object object = moduleMap.get("FacebookPage");
        if (object == null) {
            return "";
        } else {
            return (String) object;
        }
    }

    public static boolean hasECoupon() {
        return moduleMap.containsKey("ECoupon");
    }

    public static boolean hasLbs() {
        return moduleMap.containsKey("LBS");
    }

    public static boolean hasLocationMember() {
        return moduleMap.containsKey("LocationMember");
    }

    public static boolean hasLocationWizard() {
        return moduleMap.containsKey("LocationWizard");
    }

    public static boolean hasMemberModule() {
        return moduleMap.containsKey("MemberModule");
    }

    /**
     * True only when the LBS module key exists and lbsEnabled is set; for example, the module
     * present with lbsEnabled false gives false.
     */
    public final boolean isLbsVipEnabled() {
        return hasLbs() && this.lbsEnabled;
    }

    /**
     * Goes through fromString, which maps "old" to VersionType.Old.
     */
    public static VersionType getOldHandler() {
        return VersionType.fromString("old");
    }

    /**
     * Before init(Context), officialUrl is null and this throws NullPointerException; after it, a
     * URL that was never saved gives "".
     */
    public final String getOfficialUrl() {
        return officialUrl.getOfficialUrl();
    }

    public static boolean hasAppsFlyer() {
        return moduleMap.containsKey("AppsFlyer");
    }

    /**
     * An instance method, although it only checks the static module map.
     */
    public final boolean isNativeShoppingCart() {
        return moduleMap.containsKey("ShoppingCart");
    }

    public static boolean isSampleRateEnabled() {
        return moduleMap.containsKey("SampleRate");
    }

    public static String getAppsFlyer() {
        Object object = moduleMap.get("AppsFlyer");
        if (object == null) {
            return "";
        } else {
            return (String) object;
        }
    }

    public static boolean isCmsSwitchEnabled() {
        return DefaultConfig.cmsSwitchEnabled;
    }

    public static boolean isAdditionalMode() {
        return DefaultConfig.additionalMode;
    }

    public static boolean isEnhancedMode() {
        return DefaultConfig.enhancedMode;
    }

    public static String getWebApiHost() {
        return webApiHost;
    }

    /**
     * Null or empty input is ignored and the previous host is kept.
     */
    public static void setWebApiHost(String webApiHost) {
        if (webApiHost != null && !webApiHost.isEmpty()) {
            AppConfig.webApiHost = webApiHost;
        }
    }

    public static String getApiHost() {
        return apiHost;
    }

    /**
     * The stored CMS switch decides only when its key has been written and the build enables the
     * CMS switch. For example, the key saved as false with cmsSwitchEnabled true gives false even
     * when webFanpage is true. In every other case the build default webFanpage decides.
     * CmsPreferences.init must have run first, since its prefs is otherwise null.
     */
    public final boolean isWebFanpage() {
        boolean usingCmsSwitch = CmsPreferences.getInstance().hasConfigEnabledKey() && DefaultConfig.cmsSwitchEnabled;
        boolean oldIsWebFanpage = webFanpage;
        return usingCmsSwitch ? CmsPreferences.getInstance().isConfigEnabled() : oldIsWebFanpage;
    }

    public static boolean isCustomMode() {
        return DefaultConfig.customMode;
    }

    /**
     * Reads the preference file directly and gives false when the key was never stored; fbFanpage
     * is null before init(Context).
     */
    public final boolean isFbFanpageWebView() {
        return fbFanpage.prefs.getBoolean("com.torlanix.fb_fanpage_iswebview", false);
    }

    // 金額格式
    public static String getPriceFormat() {
        return "\u00a4#,##0";
    }

    // 顯示幣別符號
    public static String getCurrencySymbol() {
        return "NT$";
    }

    // 幣別代碼
    public static String getCurrencyCode() {
        return "TWD";
    }

    public static String getWebDomain() {
        return "tw.store.example";
    }

    public static String getAppServiceHost() {
        return "appservice.store.example";
    }


    /**
     * Always returns the starting host, whatever setWebApiHost has done to getWebApiHost.
     */
    public static String getDefaultWebApiHost() {
        return "webapi.mall.example";
    }


    public static String getApi2Host() {
        return "api2.mall.example";
    }


    public static String getEcouponHost() {
        return "ecoupon.mall.example";
    }

    public static String getTrackHost() {
        return "track.store.example";
    }

    public static String getApiDefaultHost() {
        return "api.store.example";
    }

    public static String getCdnHost() {
        return "app.cdn.store.example";
    }

    /**
     * Hard-coded here instead of read from the installed package.
     */
    public static String getVersionName() {
        return "2.42.11";
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getLineStoreUrl() {
        return "https://page.line.me/demoshop";
    }

    public static String getFacebookPageUrl() {
        return "https://www.facebook.com/demoshop";
    }

    public static String getDefaultColor() {
        return "#ffffff";
    }

    public static String getRegionCode() {
        return "tw";
    }

    // --- member ---
    /** The store chain the shop belongs to (none, family or px): picks how member links open. */
    public String storeTypeName = "none";
    /** Whether the member zone offers the store booking and the invoice book. */
    public boolean locationBookEnabled;
    /**
     * Defaults to false, like the other booleans here that have no initializer.
     */
    public boolean invoiceEnabled;
    /** Whether logging out opens the login page rather than home. */
    public boolean loginAfterLogout;

    /**
     * Depends only on whether the RewardPoint key is present in moduleMap.
     */
    public final boolean needRewardPointModule() {
        return moduleMap.containsKey("RewardPoint");
    }

    // --- product ---
    public static int getShopId() {
        // Reads the field from the NyConfig singleton on every call; getModuleId and ensureLoaded
        // return this same number.
        return NyConfig.getInstance().shopId;
    }

    // --- debug ---
    /** True in debug configurations: the app settings' debug switch. */
    public static boolean isDebugEnabled() {
        return com.torlanix.base.resources.ResourceProxy.getInstance().getSettings().debugMode;
    }

    // --- cart ---
    /** Whether the cart's totals leave out the note on the currency they are paid in. */
    public boolean isCurrencyDescHidden = false;

    /** The shop's id on the server, which the cart calls send as the module id. */
    public static int getModuleId() {
        return getShopId();
    }

    // --- checkout ---
    /** Whether the cart's pay step is the payment web page (PaymentWebFragment) rather than the pay-ready page. */
    public boolean isWebPaymentEnabled = true;

    // --- nav ---

    /** The domain of the app service site's cookies (JsonHelper.getCookieUrl). */
    public final String getCookieDomain() {
        return getAppServiceHost();
    }

    /** The domain of the shop site's cookies (JsonHelper.getAlternateCookieUrl). */
    public final String getAlternateCookieDomain() {
        return getWebDomain();
    }

    /** Web pages with certificate errors are not loaded. */
    public final boolean isSslErrorIgnored() {
        return false;
    }

    // --- notify ---
    /** Whether the notification settings list the service announcement row. */
    public boolean serviceAnnouncementEnabled;

    // --- start-up ---

    /**
     * Makes sure the singleton exists, and gives the shop id that the start-up calls send.
     */
    public static int ensureLoaded() {
        getInstance();
        return getShopId();
    }

    // --- login ---
    /** Whether the login screens skip telling the register page opened. */
    public boolean skipRegisterPage;

    /** Whether the shop shows its brand logo (an O2O shop) rather than the navigation logo. */
    public static boolean isFlagO() {
        // The choice of logo depends only on the LocationMember module key.
        return hasLocationMember();
    }

    /** Whether the shop's own accounts may log in (third-party login). */
    public static boolean canThridPartyLogin() {
        return com.torlanix.data.ShopSettings.isThirdPartyLoginEnabled();
    }

    /** The name of the page class that, opened after login, means "go home": none in this app. */
    public final String getName() {
        return "";
    }
}
