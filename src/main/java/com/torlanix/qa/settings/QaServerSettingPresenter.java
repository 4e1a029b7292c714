/*
 * Reads and writes the QA settings shown by QaServerSettingFragment: a server number, a loyalty
 * point flag and a coupon point exchange flag, each held by its own preferences wrapper built from
 * the given context, plus a CMS color flag kept in the CmsPreferences singleton. Each get method
 * reads one stored value and pushes it straight into view. Only handleServerSettingData reports
 * back to the view; the other handle methods just store their flag.
 */
package com.torlanix.qa.settings;

import android.content.Context;

import com.torlanix.base.config.CmsPreferences;
import com.torlanix.preferences.CouponPointExchangePrefs;
import com.torlanix.preferences.LoyaltyPointPrefs;
import com.torlanix.preferences.QaServerPrefs;

public final class QaServerSettingPresenter {

    private Context context;
    QaServerPrefs serverSetting;
    LoyaltyPointPrefs loyaltyPointSetting;
    CouponPointExchangePrefs couponPointSetting;
    /**
     * Not set by the constructor; the fragment assigns it after construction, and it must be set
     * before any get method or handleServerSettingData runs.
     */
    QaServerSettingContract.View2 view;

    public QaServerSettingPresenter(Context context) {
        this.context = context;
        this.serverSetting = new QaServerPrefs(this.context);
        this.loyaltyPointSetting = new LoyaltyPointPrefs(this.context);
        this.couponPointSetting = new CouponPointExchangePrefs(this.context);
    }

    void getServerSettingData() {
        int serverNumber = this.serverSetting.getQaServerNumber();
        this.view.showServerNumber(serverNumber);
    }

    void handleServerSettingData(int serverNumber) {
        this.serverSetting.setQaServerNumber(serverNumber);
        this.view.showSaveSuccess();
    }

    void getLoyaltyPointSettingData() {
        boolean isLoyaltyPointEnabled = this.loyaltyPointSetting.isLoyaltyPointEnabled();
        this.view.setLoyaltyPointChecked(isLoyaltyPointEnabled);
    }

    void getCouponPointSettingData() {
        boolean isCouponPointEnabled = this.couponPointSetting.isPointExchangeEnabled();
        this.view.setCouponPointChecked(isCouponPointEnabled);
    }

    void getCmsColorSettingData() {
        // Unlike the other flags, this one goes through the shared CmsPreferences instance rather
        // than a wrapper owned by this presenter.
        boolean isCmsColorEnabled = CmsPreferences.getInstance().hasCmsColor();
        this.view.setCmsColorChecked(isCmsColorEnabled);
    }

    void handleLoyaltyPointSettingData(boolean isChecked) {
        this.loyaltyPointSetting.setLoyaltyPointEnabled(isChecked);
    }

    void handleCouponPointSettingData(boolean isChecked) {
        this.couponPointSetting.setPointExchangeEnabled(isChecked);
    }

    void handleCmsColorSettingData(boolean isChecked) {
        CmsPreferences.getInstance().setHasCmsColor(isChecked);
    }
}
