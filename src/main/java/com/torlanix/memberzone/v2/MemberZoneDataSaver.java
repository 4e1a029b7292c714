/*
 * Caches member zone data locally. Each response is kept as a JSON string under its own key in one
 * private SharedPreferences file. The member card image is a PNG in the app's private imageDir.
 * Chain steps in this package write with saveString and the package-visible keys, and readers
 * rebuild objects with getSavedJson and fromJson.
 */
package com.torlanix.memberzone.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import com.torlanix.TorlaNixApp;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * DataSaver for memberZone data.
 */
public final class MemberZoneDataSaver {

    /**
     * All keys live in this one preferences file; renaming it leaves previously saved data unread.
     */
    private static final String PREF_NAME = "com.torlanix.memberzone.v2.memberzonedatasaver.memberzonedata";

    /**
     * Private key: written only by saveVipMemberData and read only by loadVipMemberDataRoot.
     */
    private static final String VIP_MEMBER_DATA_ROOT = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdataroot";
    static final String CRM_SHOP_MEMBER_CARD = "com.torlanix.memberzone.v2.memberzonedatasaver.crmshopmembercard";
    static final String VIP_MEMBER_DISPLAY_LINK = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink";
    static final String NONVIP_OPENCARD_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.nonvipopencardpresentstatus";
    static final String OPENCARD_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.opencardpresentstatus";
    static final String BIRTHDAY_PRESENT_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.birthdaypresentstatus";
    static final String SHIPPING_STATUS = "com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus";
    static final String FULLCOST_GIFT = "com.torlanix.memberzone.v2.memberzonedatasaver.fullcostgift";
    static final String VIP_MEMBER_BENEFITS = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberbenefitsmedel";
    static final String CRM_MEMBER_TIER_DATA = "com.torlanix.memberzone.v2.memberzonedatasaver.crmmembertierdata";
    static final String VIP_MEMBER_DISPLAY_SETTINGS = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaysettings";
    static final String CRM_MEMBER_PROMOTION = "com.torlanix.memberzone.v2.memberzonedatasaver.crmmemberpromotion";
    /**
     * Saves [VipMemberDataRoot] into local storage.
     *
     * @param vipMemberDataRoot data from Vip/GetVipMemberData
     */
    public final void saveVipMemberData(VipMemberDataRoot vipMemberDataRoot) {
        saveString(VIP_MEMBER_DATA_ROOT, JsonHelper.gson.toJson(vipMemberDataRoot));
    }

    public static File getImageFile() {
        // member card image inside the app's private imageDir
        File directory = TorlaNixApp.application.getDir("imageDir", Context.MODE_PRIVATE);
        // A fixed file name means only one card image is kept at a time.
        return new File(directory, "membercard.png");
    }

    /**
     * Loads already saved member card's image bitmap.
     *
     * @return saved bitmap when success, null otherwise
     */
    public final Bitmap loadMemberCardImage() {
        try {
            File f = getImageFile();
            // A missing file throws FileNotFoundException and ends with null. A file that exists
            // but cannot be decoded makes decodeStream return null.
            return BitmapFactory.decodeStream(new FileInputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads already saved [VipMemberDataRoot].
     *
     * @return saved [VipMemberDataRoot] when success, null otherwise
     */
    public final VipMemberDataRoot loadVipMemberDataRoot() {
        return fromJson(getSavedJson(VIP_MEMBER_DATA_ROOT), VipMemberDataRoot.class);
    }

    @Nullable
    static <T> T fromJson(String json, Class<T> clazz) {
        // A null string returns null without calling Gson; malformed JSON makes Gson throw.
        return json == null ? null : JsonHelper.gson.fromJson(json, clazz);
    }

    void saveString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a following getSavedJson already sees the new value.
        editor.apply();
    }

    String getSavedJson(String key) {
        // An absent key gives null, which fromJson passes through as null.
        return getPreferences().contains(key) ? getPreferences().getString(key, null) : null;
    }

    /**
     * clear all data.
     */
    public final void clearData() {
        // Removes every key in the file, so all cached responses are cleared, not only the VIP
        // data. The image file is separate and is deleted on its own; its result is ignored when
        // the file is absent.
        getPreferences().edit().clear().apply();
        getImageFile().delete();
    }

    static SharedPreferences getPreferences() {
        // Looked up again on each call instead of kept in a field.
        return TorlaNixApp.application.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

    }
}
