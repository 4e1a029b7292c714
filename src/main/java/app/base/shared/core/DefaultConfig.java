/*
 * Holds fixed defaults as public static constants: feature and mode flags, all false, plus maps
 * that the static block fills once when the class is initialised. Partner app entries are built by
 * partnerApp, one fresh five-key map per partner, and keyed by the name callers look them up by.
 * The module map's keys are the modules switched on. The maps and the list are ordinary mutable
 * collections, so anything that writes to them changes the defaults for every later reader.
 */
package app.base.shared.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Build-time defaults that AppConfig copies when it loads. The byte arrays are key material and
 * are left empty here.
 */
public final class DefaultConfig {

    public static final byte[] defaultKeyBytes = new byte[0];
    public static final byte[] defaultExtraBytes = new byte[0];
    public static final byte[] defaultBackupBytes = new byte[0];

    public static final boolean defaultRestrictedMode = false;
    public static final boolean defaultExpandedMode = false;
    public static final boolean defaultMainFeatureEnabled = false;
    public static final boolean defaultExtraFeatureEnabled = false;
    public static final boolean defaultSideFeatureEnabled = false;
    public static final boolean defaultBonusFeatureEnabled = false;
    public static final boolean defaultCustomFeatureEnabled = false;
    public static final boolean defaultOptionalFeatureEnabled = false;
    public static final boolean defaultAuxiliaryFeatureEnabled = false;
    public static final boolean defaultLbsEnabled = false;
    public static final boolean defaultWebFanpage = false;

    public static final boolean alternateMode = false;
    public static final boolean extendedMode = false;
    public static final boolean advancedMode = false;
    public static final boolean specialMode = false;
    public static final boolean cmsSwitchEnabled = false;
    public static final boolean additionalMode = false;
    public static final boolean enhancedMode = false;
    public static final boolean customMode = false;

    /**
     * No entries are put into this map or into defaultConfigList anywhere in this class, so
     * readers find them empty unless other code fills them.
     */
    public static final Map<String, String> defaultStringMap = new HashMap<>();

    public static final ArrayList defaultConfigList = new ArrayList();

    /**
     * Partner apps by name, each with packageName, minSupportVersion (a numeric string),
     * urlScheme, displayName and componentName.
     */
    public static final Map<String, HashMap<String, String>> defaultHashMapConfig = new HashMap<>();

    /**
     * Modules this shop has; a key's presence turns the module on. The value is the module's
     * title, or for FacebookPage the page id.
     */
    public static final Map<String, String> defaultModuleMap = new HashMap<>();

    static {
        // Every partner gets the same minimum version string "1", and each url scheme is given
        // with its trailing "://".
        defaultHashMapConfig.put("Line", partnerApp("jp.naver.line.android", "1", "line://",
                "LINE", "jp.naver.line.android.activity.SplashActivity"));
        defaultHashMapConfig.put("PXPay", partnerApp("com.pxmart.android", "1", "pxpay://",
                "PX Pay", "com.pxmart.android.MainActivity"));
        defaultHashMapConfig.put("JKOPay", partnerApp("com.jkos.app", "1", "jkos://",
                "JKOPAY", "com.jkos.app.MainActivity"));
        defaultHashMapConfig.put("FBMessenger", partnerApp("com.facebook.orca", "1", "fb-messenger://",
                "Messenger", "com.facebook.orca.auth.StartScreenActivity"));

        // HashMap keeps no insertion order, so code that lists these modules cannot rely on the
        // order written here.
        defaultModuleMap.put("Album", "Albums");
        defaultModuleMap.put("Article", "Articles");
        defaultModuleMap.put("Video", "Videos");
        defaultModuleMap.put("Referee", "Referee");
        defaultModuleMap.put("FacebookPage", "demoshop");
        defaultModuleMap.put("ECoupon", "ECoupon");
        defaultModuleMap.put("LBS", "LBS");
        defaultModuleMap.put("LocationMember", "LocationMember");
        defaultModuleMap.put("MemberModule", "MemberModule");
        defaultModuleMap.put("ShoppingCart", "ShoppingCart");
        defaultModuleMap.put("RewardPoint", "RewardPoint");
    }

    /**
     * Builds a new map on every call so partners never share or overwrite each other's entries;
     * each map has exactly these five keys, and a null argument would be stored as a null value.
     */
    private static HashMap<String, String> partnerApp(String packageName, String minSupportVersion,
                                                      String urlScheme, String displayName,
                                                      String componentName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("packageName", packageName);
        map.put("minSupportVersion", minSupportVersion);
        map.put("urlScheme", urlScheme);
        map.put("displayName", displayName);
        map.put("componentName", componentName);
        return map;
    }

    /**
     * Only static members are used, and the private constructor keeps the class from being
     * instantiated.
     */
    private DefaultConfig() {
    }
}
