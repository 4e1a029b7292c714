/*
 * Phone-number check screen. The user enters a country and number and taps next. After confirming
 * in a yes/no dialog, the NewLoginPresenter, acting as the dialog callback, receives the country
 * code, country id and phone. onCreate builds that presenter with a TokenLoginApi built from the
 * current access token and the verify type from the arguments. onActivityCreated wires a
 * CountryPresenter and CountryView to the phone input. A verify result opens ChecksumFragment, and
 * the fragment is registered with LoginInfoManager from onStart to onStop.
 */
package com.torlanix.module.login.checksum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.R;
import com.torlanix.module.login.country.CountryContract;
import com.torlanix.module.login.country.CountryIdHolder;
import com.torlanix.module.login.country.CountryPresenter;
import com.torlanix.module.login.country.CountryView;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.newlogin.PhoneVerifyCallback;
import com.torlanix.module.login.newlogin.presenter.LoginEventSubscriber;
import com.torlanix.module.login.newlogin.presenter.NewLoginPresenter;
import com.torlanix.module.login.strategy.remote.TokenLoginApi;
import com.torlanix.module.login.strategy.ui.FacebookPhoneCheckButton;
import com.torlanix.module.login.ui.LoginAppButton;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.module.login.view.VerifyView;

public final class PhoneCheckFragment extends LoginBaseFragment implements VerifyView, LoginEventListener<NewLoginEvent> {

    /**
     * phonePresenter holds a CountryView and phoneInput holds a CountryPresenter. Both are created
     * in onActivityCreated and are null before it.
     */
    CountryContract.View2 phonePresenter;
    CountryContract.Presenter phoneInput;
    NewLoginPresenter presenter;

    private String verifyType;

    /**
     * Public fields read in onCreate when the presenter is built; entryPoint is read again in
     * onActivityCreated. Set them before the fragment is created.
     */
    public int entryPoint;
    public boolean allowSkip;
    private View phoneInputView;


    /**
     * The verify type is kept in the arguments, so it survives fragment recreation.
     */
    public static PhoneCheckFragment newInstance(String verifyType) {
        PhoneCheckFragment fragment = new PhoneCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putString("verifyType", verifyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Activity activity) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
    }

    @Override
    public final void onAttach(Context context) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle getBundle = getArguments();
        // A missing bundle or a blank value leaves verifyType unchanged, and the check below then
        // sets "Register".
        if (null != getBundle && !StringUtils.isBlank(getBundle.getString("verifyType"))) {
            verifyType = getBundle.getString("verifyType");
        }
        if (StringUtils.isBlank(verifyType)) {
            verifyType = "Register";
        }
        // hostActivity is already set, because onAttach runs before onCreate. The TokenLoginApi
        // receives the access token value current at this moment; onEventMainThread reads the
        // token again for its own request.
        this.presenter = new NewLoginPresenter(hostActivity, entryPoint, allowSkip,
                this, new TokenLoginApi(LoginInfoManager.getInstance().getAccessToken(), verifyType));
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.login_fb_phonecheck_fragment, container, false);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoginManager().trackPage(getString(R.string.ga_page_fb_input_cellphone));
        View view = getView();
        phoneInputView = view.findViewById(R.id.id_fb_login_phone_number_input);
        ApiRequestManager api = new ApiRequestManager();
        phoneInput = new CountryPresenter(api, new CountryIdHolder(entryPoint));
        phonePresenter = new CountryView(phoneInput, phoneInputView);
        phoneInput.setView(phonePresenter);
        // The listener ignores the country and phone it receives; the confirm path reads them
        // again from phoneInput.
        phoneInput.setListener((country, phone) ->
                showConfirmDialog(getString(R.string.login_fb_next_tip), presenter));

        LoginAppButton button = (LoginAppButton) view.findViewById(R.id.id_btn_next);
        button.setLoginAppMode(new FacebookPhoneCheckButton(hostActivity));
        // A click records an analytics event, hides the keyboard, then runs phone validation.
        button.setOnClickListener(v -> {
            getLoginManager().trackEvent(
                    getString(R.string.ga_event_category_login_reg),
                    getString(R.string.ga_event_action_btn),
                    getString(R.string.ga_label_fb_verify_cellphone));
            phonePresenter.hideKeyboard();
            phoneInput.validatePhone();
        });

    }

    @Override
    public final void onVerifyResult(String user_token, boolean restored) {
        // Country code, id and phone are read from the current input, so they match what the
        // confirm dialog passed only if the input has not changed since.
        showFragment(ChecksumFragment.newInstance(
                phoneInput.getCountryCode(), phoneInput.getCountryId(), phoneInput.getPhone(), user_token, false, restored, ""));
    }

    public final void showConfirmDialog(String message, PhoneVerifyCallback callback) {
        // Yes dismisses the dialog and, when a callback is given, passes it the input's country
        // code, id and phone. No hides the loading dialog and then dismisses.
        DialogHelper.showYesNoDialog(hostActivity, "", message, (dialog, which) -> {
            dialog.dismiss();
            if (null != callback) {
                callback.onConfirm(phoneInput.getCountryCode(), phoneInput.getCountryId(), phoneInput.getPhone());
            }
        }, (dialog, which) -> {
            stopLoading();
            dialog.dismiss();
        });
    }


    @Override
    public final void showVerifyError(String error) {
        phoneInput.showError(error);
    }

    @Override
    public final void showVerifyDialog(String error) {

        // Only a positive action that dismisses; the negative listener is null.
        DialogHelper.showConfirmCancelDialog(hostActivity, "", error, (dialog, which) -> dialog.dismiss(), null);
    }

    @Override
    public final void startLoading() {

        getAuthManager().show();
    }

    @Override
    public final void stopLoading() {
        getAuthManager().hide();
    }

    @Override
    public final void hideVerifyLoading() {
        // Shows a new LoginMainFragment through the base class navigator.
        showFragment(LoginMainFragment.newInstance());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Pairs with popFragment in onStop, so LoginInfoManager holds this fragment only while it
        // is started.
        LoginInfoManager.getInstance().pushFragment(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        phonePresenter.showKeyboard();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears the container that onEventMainThread adds requests to, then hides the keyboard;
        // onResume shows it again.
        presenter.disposables.clear();
        phonePresenter.hideKeyboard();
    }

    @Override
    public final void onStop() {
        super.onStop();
        LoginInfoManager.getInstance().popFragment(this);
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread for registered
     * subscribers. The event's content is not read: any NewLoginEvent starts a fresh login
     * request.
     */
    public final void onEventMainThread(NewLoginEvent event) {
        LoginUtils.logCaller(" ---> onEventMainThread: " + getClass().getName());
        NewLoginPresenter presenter = this.presenter;
        String accessToken = LoginInfoManager.getInstance().getAccessToken();
        presenter.view.startLoading();
        // log in again with the current access token and keep the subscription for clearing on pause
        presenter.disposables.add(presenter.loginApi.requestLogin(accessToken, LoginInfoManager.getInstance().getLoginType())
                .subscribeWith(new LoginEventSubscriber(presenter)));
    }
}
