/*
 * Decides whether the adult-content censor applies and stores the server's censor settings.
 * isAllowed() passes only if four checks all hold: the flag given to init is on, the user is not
 * both logged in and allowed to cancel, the stored version equals 97, and the stored expiry is
 * still in the future. Each stored value is read from a static cache that save() fills, or from
 * NyRepo when the cache is empty. init must run before getInstance, which returns null until then.
 */
package com.torlanix.base.activitystack;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.repo.NyRepo;
import com.torlanix.base.repo.preferences.AdultCensorPreferences;
import com.torlanix.data.model.censor.CensorInfo;

/**
 * Manages the adult censor state.
 */
public class AccountManager {

    private static final String TAG = "c";

    /**
     * Null until save() runs in this process; while null, each read goes to NyRepo instead.
     */
    private static Integer versionCodeCache = null;
    private static Integer expireTimeCache = null;
    private static Boolean cancelableCache = null;

    private static AccountManager instance;
    private int state;

    private AccountManager(int state) {
        this.state = state;
    }

    /**
     * Only the first call takes effect; later calls keep the existing instance and ignore their
     * state argument.
     */
    public static void init(int state) {
        if (instance == null) {
            instance = new AccountManager(state);
        }
    }

    public static AccountManager getInstance() {
        return instance;
    }

    /**
     * Checks run in this order and stop at the first failure. For example, a logged-in user with
     * cancelable true gets false before the version or expiry is read.
     */
    public final boolean isAllowed() {
        // 依 HOST PROPERTY 決定驗證狀態
        if (!isEnabled()) {
            return false;
        }

        // 若為登入狀態且驗證可取消
        if (LoginStatus.isLoggedIn() && isCancelable()) {
            return false;
        }

        // 判斷目前版本代碼是否有對應
        if (!isVersionMatch()) {
            return false;
        }

        // 判斷目前去時間是否已過期
        return isNotExpired();
    }

    /**
     * A value cached by save() takes priority over the repository.
     */
    public static boolean isCancelable() {
        if (cancelableCache != null) {
            return cancelableCache;
        }

        NyRepo repo = NyRepo.getInstance();
        return repo.isAdultCensorCancelable();
    }

    /**
     * Only a state of exactly 1 turns the censor on; 0 and every other value leave it off.
     */
    public final boolean isEnabled() {
        switch (state) {
            case 0: return false;
            case 1: return true;
            default: return false;
        }
    }

    private static boolean isNotExpired() {
        int expireTime = expireTimeCache != null ? expireTimeCache : NyRepo.getInstance().getAdultCensorExpireTime();
        // Converts milliseconds to epoch seconds, so the stored expiry has to be in seconds for
        // the comparison to work. An expiry equal to the current second already counts as expired.
        int currentTime = (int) (System.currentTimeMillis() / 1000);
        new StringBuilder("currentTime: ").append(currentTime);
        new StringBuilder("expireTime: ").append((expireTime));
        return expireTime > currentTime;
    }

    private static boolean isVersionMatch() {
        int version = versionCodeCache != null ? versionCodeCache : NyRepo.getInstance().getAdultCensorVersion();
        AppConfig.load();
        return version == 97;
    }

    /**
     * Calling getters on info throws if info is null.
     */
    public static void save(CensorInfo info ) {
         int versionCode = info.getVersionCode();
         int expireTime = info.getExpireTime();
         boolean cancelable = info.isCancelable();
         new StringBuilder("versionCode: ").append(versionCode);
         new StringBuilder("expireTime: ").append((expireTime));
         new StringBuilder("cancelable: ").append(cancelable);
        // The caches are filled first so that later checks in this process do not have to go to
        // the repository.
        expireTimeCache = expireTime;
        versionCodeCache = versionCode;
        cancelableCache = cancelable;
        // Each key is written with its own synchronous commit, so all three preference values are
        // on disk before the method returns.
        AdultCensorPreferences.getInstance(NyRepo.getInstance().context).preferences.edit()
                .putInt("com.torlanix.adultcensor.expiretime", expireTime).commit();
        AdultCensorPreferences.getInstance(NyRepo.getInstance().context).preferences.edit()
                .putInt("com.torlanix.adultcensor.versioncode", versionCode).commit();
        AdultCensorPreferences.getInstance(NyRepo.getInstance().context).preferences.edit()
                .putBoolean("com.torlanix.adultcensor.cancelable", cancelable).commit();
    }

    // --- nav ---

    /** Web pages are hidden behind the blur while the adult censor is in force. */
    public final boolean shouldBlurContent() {
        // Content is blurred in exactly the cases where isAllowed() returns true.
        return isAllowed();
    }
}
