/*
 * Second step of third-party sign-up, where the user enters a phone number to bind. A
 * CountryPresenter and a CountryView over the phone input are linked to each other; the next-step
 * button asks the presenter to validate the number, and once it reports a confirmed profile and
 * phone, a yes/no dialog asks whether to continue. Yes sends the token from the previous screen
 * with the phone to the register request, and the result code picks what follows: code
 * verification, an error on the view, the main login screen or a message dialog. The token is read
 * from the arguments in onCreateView and used only inside click callbacks.
 */
package com.torlanix.module.login.checksum;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.base.config.ChannelType;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.constants.BindPhoneKeys;
import com.torlanix.module.login.country.CountryContract;
import com.torlanix.module.login.country.CountryIdHolder;
import com.torlanix.module.login.country.CountryPresenter;
import com.torlanix.module.login.country.CountryView;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * 第三方帳號 - 填寫綁定手機
 */
public final class ThirdPartyPhoneVerifyFragment extends LoginBaseFragment {

    /**
     * presenter holds the CountryView built over the phone input; verifyInteractor holds the
     * CountryPresenter that validates the number and reports back through its listener.
     */
    CountryContract.View2 presenter;

    CountryContract.Presenter verifyInteractor;
    private View phoneNumberInput;
    private Button nextStepButton;
    String token;

    /**
     * The token travels in the arguments bundle under the same key read in onCreateView, so it is
     * still there when the system re-creates the fragment.
     */
    public static Fragment newInstance(String token) {
        Fragment fragment = new ThirdPartyPhoneVerifyFragment();

        Bundle bundle = new Bundle();
        bundle.putString("com.torlanix.login.fragments.loginthirdpartyphoneverify.token", token);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LoginResources.layout.login_thirdparty_phonecheck_fragment, container, false);
        phoneNumberInput = view.findViewById(LoginResources.id.id_thirdparty_login_phone_number_input);

        // A fresh ApiRequestManager and a CountryIdHolder built from the current login type feed
        // the CountryPresenter, and attach links it to the view before the listener is set.
        ApiRequestManager apiRequestManager = new ApiRequestManager();
        verifyInteractor = new CountryPresenter(apiRequestManager, new CountryIdHolder(LoginInfoManager.getInstance().getLoginType()));
        presenter = new CountryView(verifyInteractor, phoneNumberInput);
        verifyInteractor.attach(presenter);
        presenter.setLocked(true);

        // Called by the CountryPresenter with the confirmed profile and phone; only the phone is
        // sent on, the profile is not used.
        verifyInteractor.setListener(new CountryPresenter.CountryConfirmListener() {
            @Override
            public void onCountryConfirmed(final CountryProfile profile, final String phone) {
                DialogHelper.showYesNoDialog(getActivity(), "",
                    getActivity().getResources().getString(LoginResources.string.login_thirdparty_next_tip),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed and loading shown; loading is hidden again
                            // in onNext or onError.
                            dialog.dismiss();
                            getAuthManager().showLoading();

                            // The country values are fixed here rather than taken from the
                            // confirmed profile, and the same "886" and 1 go to ChecksumFragment
                            // below.
                            addDisposable(TorlaNixApiClient.createThirdpartyMemberRegisterRequest(token, "886", 1, phone, getVerifyManager().getVerifyToken())
                                    .subscribeWith(new ApiSubscriber<ReturnCode>() {
                                        @Override
                                        public void onNext(ReturnCode data) {
                                            getAuthManager().hideLoading();
                                            // Codes 3211 and 3214 both open ChecksumFragment with
                                            // the same phone and token and differ only in the
                                            // second boolean, false for 3211 and true for 3214;
                                            // any unlisted code only hides the loading indicator.
                                            if (BindPhoneKeys.apiCode3211.equals(data.ReturnCode)) {
                                                // 3211-沒會員編號驗證碼發送成功,進入驗證畫面
                                                showFragment(ChecksumFragment.newInstance("886", 1, phone, "Register", false, false, token));
                                            } else if (BindPhoneKeys.apiCode3212.equals(data.ReturnCode)) {
                                                // 3212-顯示錯誤訊息
                                                presenter.showError(data.Message);
                                            } else if (BindPhoneKeys.apiCode3213.equals(data.ReturnCode)) {
                                                // 3213-會員編號已經存在，進入登入畫面
                                                showFragment(LoginMainFragment.newInstance());
                                            } else if (BindPhoneKeys.apiCode3214.equals(data.ReturnCode)) {
                                                // 3214-有會員資料，舊會員快速註冊
                                                showFragment(ChecksumFragment.newInstance("886", 1, phone, "Register", false, true, token));
                                            } else if (BindPhoneKeys.apiCode3219.equals(data.ReturnCode)) {
                                                //提示訊息
                                                DialogHelper.showOkDialog(getActivity(), data.Message, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // The base subscriber handles the error first, then
                                            // loading is hidden so the phone screen stays usable.
                                            super.onError(e);
                                            getAuthManager().hideLoading();
                                        }
                                    }));
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No only closes the dialog; no request is sent and the user stays on
                            // the phone screen.
                            getAuthManager().hideLoading();

                            dialog.dismiss();
                        }
                    }
                );
            }
        });

        // The click logs an analytics event, hides the keyboard and starts validation; the
        // register request itself runs only from the confirm listener above.
        nextStepButton = view.findViewById(LoginResources.id.login_thirdparty_phoneverify_nextstep);
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getLoginManager().trackEvent(
                        getString(LoginResources.string.ga_event_category_login_reg),
                        getString(LoginResources.string.ga_event_action_btn),
                        getString(LoginResources.string.ga_login_thirdparty_phone_verify_event));
                presenter.hideKeyboard();
                verifyInteractor.validatePhone();
            }
        });

        // Read after the listeners are set, which works because they use token only when clicked,
        // after onCreateView has returned.
        token = getArguments().getString("com.torlanix.login.fragments.loginthirdpartyphoneverify.token");
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        // The page view is tracked only when the stored user info's login type equals the
        // ThirdParty channel name.
        if ((loginStateManager.userInfo != null ? loginStateManager.userInfo.getLoginType() : null).equals(ChannelType.ThirdParty.name())) {
            LoginTracker.getInstance().trackPage(getString(LoginResources.string.ga_login_thirdparty_phone_verify_page));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown on resume and hidden on pause, so it follows the fragment's
        // visibility.
        presenter.showKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.hideKeyboard();
    }
}
