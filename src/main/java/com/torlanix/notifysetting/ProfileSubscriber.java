/*
 * Handles the app push profile response. It caches the whole response on the presenter's settings
 * so updatePushSwitch can later edit and resend it, and mirrors each push type's switch into its
 * own preference key. After the single commit it calls onSuccess. A failed request first goes
 * through the base class error handling, then calls onFailure.
 */
package com.torlanix.notifysetting;

import android.content.SharedPreferences;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.option.PushType;

final class ProfileSubscriber extends ApiSubscriber<NotifyProfileReturnCode> {

    final NotifySettingPresenter presenter;
    final NotifySettingPresenter.ProfileCallback callback;

    ProfileSubscriber(NotifySettingPresenter presenter, NotifySettingPresenter.ProfileCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(NotifyProfileReturnCode NotifyProfileReturnCode) {

        // Stored before the preferences are written; this is the same object updatePushSwitch
        // later mutates.
        presenter.settings.profileReturnCode = NotifyProfileReturnCode;
        SharedPreferences.Editor editor = presenter.settings.getPrefs().preferences.edit();

        // Each type maps to one key. For example, an entry of type "TraceList" with switchValue
        // true sets pref_price_drop to true. Entries of other types are skipped, and a later
        // duplicate of a type overwrites the earlier value in the editor.
        for (NotifyProfile notifyProfile : NotifyProfileReturnCode.Data.APPPushProfileList) {
            if (notifyProfile.type.equals(PushType.Activity.name())) {
                editor.putBoolean("pref_promotion", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(PushType.TraceList.name())) {
                editor.putBoolean("pref_price_drop", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(PushType.TradesOrder.name())) {
                editor.putBoolean("pref_trades_order", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(PushType.ECoupon.name())) {
                editor.putBoolean("pref_ecoupon", notifyProfile.switchValue);
            } else if (notifyProfile.type.equals(PushType.CustomerService.name())) {
                editor.putBoolean("pref_serv_reply", notifyProfile.switchValue);
            }
        }
        // All keys are committed together in one synchronous write before the callback runs.
        editor.commit();

        callback.onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        callback.onFailure();
    }
}
