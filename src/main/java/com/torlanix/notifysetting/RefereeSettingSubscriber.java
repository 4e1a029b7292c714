/*
 * Handles the location referee setting response. On API0001, it saves the require-login flag
 * through the presenter's prefs and passes both the employee-column and require-login flags to the
 * callback. Any other return code yields no callback and no saved value.
 */
package com.torlanix.notifysetting;

import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.referee.LocationRefereeSetting;

final class RefereeSettingSubscriber extends ApiSubscriber<LocationRefereeSetting> {

    final NotifySettingPresenter presenter;
    final NotifySettingPresenter.RefereeInfoCallback callback;

    RefereeSettingSubscriber(
            NotifySettingPresenter presenter,
            NotifySettingPresenter.RefereeInfoCallback callback) {

        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onNext(LocationRefereeSetting locationRefereeSetting) {
        String resultCode = locationRefereeSetting.getReturnCode();

        // The comparison is exact and case-sensitive against the enum name.
        if (ApiResultCode.API0001.name().equals(resultCode)) {
            boolean shouldShowReferee = locationRefereeSetting.getIsEmployeeColumnVisible();
            boolean isRequireLogin = locationRefereeSetting.getIsRequireLogin();

            // The flag is persisted before onLoaded runs, so it is already stored when the
            // callback reacts.
            presenter.settings.getPrefs().setRefereeLogin(isRequireLogin);

            callback.onLoaded(shouldShowReferee, isRequireLogin);
        }
    }
}
