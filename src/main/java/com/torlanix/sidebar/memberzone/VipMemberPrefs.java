/*
 * Stores and reads VIP member details in the default shared preferences and picks the member zone
 * title. onVipMemberData runs when member data arrives: it saves the status type, card id, member
 * code, name, gender and barcode fields, records a registration, hands the whole record to
 * MemberZoneDataSaver and then posts a SideBarMemberZoneBadgeEvent on the default EventBus. The
 * getters read back what the savers wrote, defaulting to an empty string, and clearMemberData
 * removes those keys along with the card id kept in AppSettings.
 */
package com.torlanix.sidebar.memberzone;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torlanix.AppResources;
import com.torlanix.AppSettings;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.callback.VipMemberDataListener;
import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipShopMemberCard;
import com.torlanix.event.SideBarMemberZoneBadgeEvent;
import com.torlanix.memberzone.MemberLevel;
import com.torlanix.memberzone.v2.MemberZoneDataSaver;

import de.greenrobot.event.EventBus;

public final class VipMemberPrefs implements VipMemberDataListener {

    private SharedPreferences prefs;
    private Context context;

    public VipMemberPrefs(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Either AppConfig flag selects memberzone_actionbar_title; only when both hasLocationMember
     * and hasMemberModule are false is actionbar_title_memberzone used. For example, false and
     * true still give memberzone_actionbar_title.
     */
    public final String getMemberZoneTitle() {
        boolean naviMemberZone;
        if (AppConfig.getInstance().hasLocationMember()) {
            naviMemberZone = true;
        } else {
            naviMemberZone = AppConfig.getInstance().hasMemberModule();
        }

        String title;
        if (naviMemberZone) {
            title = context.getString(AppResources.StringIds.memberzone_actionbar_title);
        } else {
            title = context.getString(AppResources.StringIds.actionbar_title_memberzone);
        }
        return title;
    }

    /**
     * Expects getDatum() to be non-null. A missing status is written as an empty string, so an
     * earlier member's value is overwritten instead of kept.
     */
    public final void saveStatusTypeDef(VipMemberDataRoot vipMemberDataRoot) {
        SharedPreferences.Editor editor = prefs.edit();
        // A datum without a VIP member is treated like a null status.
        if (vipMemberDataRoot.getDatum().getVipMember() != null &&
                vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null) {
            editor.putString("com.login.member.typedef", vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef());
        } else {
            editor.putString("com.login.member.typedef", "");
        }
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getStatusTypeDef sees the new value right after this call.
        editor.apply();
    }

    public final String getStatusTypeDef() {
        return prefs.getString("com.login.member.typedef", "");
    }

    public final boolean isNormalMember() {
        // The comparison ignores case, so a stored status that differs from the level name only in
        // letter case still matches.
        return getStatusTypeDef().equalsIgnoreCase(MemberLevel.Normal.name);
    }

    public final boolean isLocationVipMember() {
        return getStatusTypeDef().equalsIgnoreCase(MemberLevel.LocationVip.name);
    }

    public final void saveFullName(VipMemberDataRoot vipMemberDataRoot) {
        SharedPreferences.Editor editor = prefs.edit();
        // Requires getVipMemberInfo() to be non-null; a null or empty full name is stored as an
        // empty string.
        if (vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName() != null &&
                !vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName().isEmpty()) {
            editor.putString("com.login.member.fullname", vipMemberDataRoot.getDatum().getVipMemberInfo().getFullName());
        } else {
            editor.putString("com.login.member.fullname", "");
        }
        editor.apply();
    }

    public final void saveGender(long gender) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("com.login.member.gender", gender);
        editor.apply();
    }

    public final void saveBarcode(VipShopMemberCard vipShopMemberCard) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null card and a card without a barcode value both store an empty string, the same
        // value getBarcode returns when the key is absent.
        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeValue() != null) {
            editor.putString("com.login.member.barcode", vipShopMemberCard.getBarcodeValue());
        } else {
            editor.putString("com.login.member.barcode", "");
        }
        editor.apply();
    }

    public final String getBarcode() {
        return prefs.getString("com.login.member.barcode", "");
    }

    public final void saveBarcodeType(VipShopMemberCard vipShopMemberCard) {
        SharedPreferences.Editor editor = prefs.edit();
        if (vipShopMemberCard != null && vipShopMemberCard.getBarcodeTypeDef() != null) {
            editor.putString("com.login.member.barcodetype", vipShopMemberCard.getBarcodeTypeDef());
        } else {
            editor.putString("com.login.member.barcodetype", "");
        }
        editor.apply();
    }

    public final String getBarcodeType() {
        return prefs.getString("com.login.member.barcodetype", "");
    }

    public final void clearMemberData() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("com.login.member.typedef");
        editor.remove("com.login.member.fullname");
        editor.remove("com.login.member.gender");
        editor.remove("com.login.member.barcode");
        editor.remove("com.login.member.barcodetype");
        editor.apply();

        // The card id key is removed from AppSettings' own preferences, which are initialised
        // first when still null so that edit() has a store to act on.
        AppSettings appSettings = new AppSettings();
        if (appSettings.preferences == null) {
            appSettings.initPreferences();
        }
        SharedPreferences.Editor settingsEditor = appSettings.preferences.edit();
        settingsEditor.remove("com.login.member.member.cardid");
        settingsEditor.apply();
    }

    @Override
    public final void onVipMemberData(VipMemberDataRoot vipMemberDataRoot) {
        // Saves the status type in every case, writing an empty string when the VIP member or its
        // status is missing.
        saveStatusTypeDef(vipMemberDataRoot);
        AppSettings appSettings = new AppSettings();
        // The card id is saved only when a card exists; saveBarcode below also accepts a null card.
        if (vipMemberDataRoot.getDatum().getVipShopMemberCard() != null) {
            appSettings.setMemberCardId(vipMemberDataRoot.getDatum().getVipShopMemberCard().getId());
        }
        appSettings.putString("com.login.member.member.code", vipMemberDataRoot.getDatum().getMemberCode());
        AnalyticsTracker.trackRegistration(TorlaNixApp.application);
        // Name and gender are written only for a datum with a VIP member and a status type;
        // otherwise the name and gender stored before stay in the preferences.
        if (vipMemberDataRoot.getDatum().getVipMember() != null &&
                vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef() != null) {
            saveFullName(vipMemberDataRoot);
            saveGender(vipMemberDataRoot.getDatum().getVipMemberInfo().getGender());
        }
        saveBarcode(vipMemberDataRoot.getDatum().getVipShopMemberCard());
        saveBarcodeType(vipMemberDataRoot.getDatum().getVipShopMemberCard());
        new MemberZoneDataSaver().saveVipMemberData(vipMemberDataRoot);
        // Posted last, after every preference write has been applied in memory, so any subscriber
        // that reads them gets the new member data.
        EventBus.getDefault().post(new SideBarMemberZoneBadgeEvent());
    }

}
