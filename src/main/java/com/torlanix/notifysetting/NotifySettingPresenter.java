/*
 * Drives the server side of the notification settings screen. It uploads push-switch states,
 * checks referee info, and fetches and uploads email notification flags. Results are saved into
 * the shared preferences reached through the settings builder. Each request is added to the shared
 * ApiRequestManager and reports back through one of the nested callback interfaces.
 * updatePushSwitch depends on settings.profileReturnCode, which ProfileSubscriber fills after a
 * successful profile fetch, so it does nothing before that. Preference writes here use commit,
 * which writes synchronously before the callback runs.
 */
package com.torlanix.notifysetting;

import android.content.SharedPreferences;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.notify.EmailNotification;
import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;
import com.torlanix.data.model.notify.UpdateEmailNotification;
import com.torlanix.data.model.referee.HasRefereeInfo;
import com.torlanix.data.model.referee.IsHasRefereeInfo;
import com.torlanix.data.option.PushType;
import com.torlanix.helper.ArrayLookup;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * Presenter for data process.
 */
public final class NotifySettingPresenter {

    NotifyDependencies view;
    /**
     * Holds the cached profile response and the preference wrapper. ProfileSubscriber and
     * RefereeSettingSubscriber also write into it through this presenter.
     */
    NotifySettingsBuilder settings;
    /**
     * Every request started below is registered here alongside the screen's other requests.
     */
    ApiRequestManager disposables;

    public NotifySettingPresenter(
            NotifyDependencies dependencies,
            NotifySettingsBuilder settings,
            ApiRequestManager disposables) {
        this.view = dependencies;
        this.settings = settings;
        this.disposables = disposables;
    }

    /**
     * Copies the local toggle state for one push type into the cached profile and uploads the
     * whole profile. For example, with type TraceList and isPriceDropEnabled true, every entry
     * whose type is "TraceList" gets switchValue true.
     */
    public final void updatePushSwitch(final PushType type, final DoneCallback callback) {
        // Without a previously fetched profile there is nothing to edit, so the call returns and
        // the callback is never invoked.
        if (settings.profileReturnCode == null) {
            return;
        }

        // A type not matched by the switch keeps false and is then written and sent as off.
        boolean isChecked = false;
        switch (type) {
            case CustomerService:
                isChecked = settings.isServiceReplyEnabled();
                break;
            case Activity:
                isChecked = settings.isPromotionEnabled();
                break;
            case TraceList:
                isChecked = settings.isPriceDropEnabled();
                break;
            case TradesOrder:
                isChecked = settings.isTradesOrderEnabled();
                break;
            case ECoupon:
                isChecked = settings.isEcouponEnabled();
        }

        // Entries are matched by exact, case-sensitive comparison of the enum constant name with
        // the type string. Duplicate entries of one type all receive the same value.
        for (NotifyProfile notifyProfile : settings.profileReturnCode.Data.APPPushProfileList) {
            if (notifyProfile.type.equals(type.name())) {
                notifyProfile.switchValue = isChecked;
            }
        }

        // The entire cached profile object is sent, not only the changed entry.
        disposables.add(TorlaNixApiClient.updateProfile(settings.profileReturnCode)
                .subscribeWith(new ApiSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onDone fires only on failure; a successful update calls nothing back.
                        callback.onDone();
                    }
                }));
    }

    /**
     * Asks the server whether the shop and location have a referee. Only an API0001 reply is acted
     * on, and any other return code produces no callback. On API0001, the referee's name and store
     * are saved first. The method then calls onMissingReferee when there is no referee and
     * needReadReferee is set, and onSuccess otherwise.
     */
    public final void checkReferee(String locationId, final boolean needReadReferee, boolean needLogin, final RefereeCallback callback) {

        // The returned instance is discarded; the shop id is read through the static getShopId.
        AppConfig.getInstance();
        disposables.add((TorlaNixApiClient.getIsHasRefereeInfo(AppConfig.getShopId(), locationId, needLogin))
                .subscribeWith(new ApiSubscriber<IsHasRefereeInfo>() {
                    @Override
                    public void onNext(IsHasRefereeInfo isHasRefereeInfo) {
                        if (ApiResultCode.API0001.toString().equals(isHasRefereeInfo.getReturnCode())) {
                            HasRefereeInfo refereeInfo = isHasRefereeInfo.getData();

                            // Saved before the referee check, so the name and store are stored
                            // even when onMissingReferee follows.
                            settings.getPrefs()
                                    .preferences
                                    .edit()
                                    .putString("newrefereeName", refereeInfo.getName())
                                    .putString("newrefereeStore", refereeInfo.getLocationName())
                                    // save referee info
                                    .commit();

                            // Example: with no referee and needReadReferee true, onMissingReferee
                            // is called. With no referee and needReadReferee false, onSuccess is
                            // still called.
                            if (!refereeInfo.isHasRefereeMan() && needReadReferee) {
                                callback.onMissingReferee();
                                return;
                            }

                            callback.onSuccess();
                        }
                    }
                }));

    }

    /**
     * Fetches the shop's email notification flags. On API0001 with data, it stores them and calls
     * onSuccess. On API0002, it passes the server message to onFailure. Other codes produce no
     * callback.
     */
    public final void fetchEmailNotification(final ResultCallback callback) {
        AppConfig.getInstance();
        disposables.add((TorlaNixApiClient.getEmailNotification(AppConfig.getShopId()))
                .subscribeWith(new ApiSubscriber<EmailNotification>() {
                    @Override
                    public void onNext(EmailNotification emailNotification) {
                        // The code string is matched to an enum name ignoring case, unlike the
                        // exact comparisons elsewhere in this class.
                        ApiResultCode code = ArrayLookup.findByNameIgnoreCase(emailNotification.getReturnCode(), ApiResultCode.values());
                        switch (code) {
                            case API0001:
                                EmailNotificationData data = emailNotification.getData();
                                if (data != null) {
                                    NotifyPrefs prefs = settings.getPrefs();
                                    // The full data object is stored as JSON under
                                    // pref_email_notify_data, next to the four individual boolean
                                    // flags.
                                    String json = JsonHelper.gson.toJson(data);
                                    SharedPreferences.Editor editor = prefs.preferences.edit();
                                    editor.putString("pref_email_notify_data", json);
                                    editor.putBoolean("pref_email_promotion", data.getIsEnableEDM());
                                    editor.putBoolean("pref_email_price_drop", data.getIsEnablePriceReduction());
                                    editor.putBoolean("pref_email_trades_order", data.getIsEnableTradesOrder());
                                    editor.putBoolean("pref_sms_promote", data.getIsEnableEdmSMS());
                                    editor.commit();
                                    // onSuccess is reached only with non-null data; a success code
                                    // with null data ends with no callback.
                                    callback.onSuccess();
                                }
                                break;
                            case API0002:
                                callback.onFailure(emailNotification.getMessagae());
                                break;
                        }
                    }
                }));
    }

    /**
     * Uploads the locally held email notification data. When there is none, no request is made and
     * the callback is never called.
     */
    public final void updateEmailNotification(final ErrorCallback callback) {
        EmailNotificationData data = settings.getEmailNotificationData();
        if (data != null) {
            AppConfig.getInstance();
            disposables.add(
                    TorlaNixApiClient.updateEmailNotification(AppConfig.getShopId(), data)
                            .subscribeWith(new ApiSubscriber<UpdateEmailNotification>() {
                                @Override
                                public void onNext(UpdateEmailNotification updateEmailNotification) {
                                    String code = updateEmailNotification.getReturnCode();
                                    // Only API0002 reaches the callback; success and every other
                                    // code are silent.
                                    if (ApiResultCode.API0002.name().equals(code)) {
                                        callback.onFailure(updateEmailNotification.getMessagae());
                                    }
                                }
                            }));
        }
    }

    public interface DoneCallback {
        void onDone();
    }

    public interface ResultCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public interface ErrorCallback {
        void onFailure(String message);
    }

    /**
     * Used by ProfileSubscriber: onSuccess after the profile is cached and its switches are saved,
     * onFailure when the request errors.
     */
    public interface ProfileCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * onMissingReferee is chosen only when the location has no referee and the caller asked for
     * one to be read.
     */
    public interface RefereeCallback {
        void onSuccess();

        void onMissingReferee();
    }

    /**
     * Receives the employee-column visibility and require-login flags from
     * RefereeSettingSubscriber.
     */
    public interface RefereeInfoCallback {
        void onLoaded(boolean showEmployeeColumn, boolean needLogin);
    }
}
