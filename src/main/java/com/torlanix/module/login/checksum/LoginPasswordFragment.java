/*
 * Collects the member password for a phone number passed in as arguments and hands it to a
 * PasswordLoginPresenter, which receives this fragment as its PhoneCheckView. The login button
 * stays hidden behind a disabled twin until the field holds at least six characters. The presenter
 * callbacks drive the rest. Input errors play the field's error animation and then show a dialog.
 * showPhoneDialog bumps the attempt counter and asks the presenter to check the password,
 * onPhoneCheckDone offers a return to the main login screen, and onPhoneCheckResult opens
 * ChecksumFragment in its ResetPassword mode. On a ContentDirectToEvent it records login timing
 * and saves user data.
 */
package com.torlanix.module.login.checksum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.presenter.PasswordLoginPresenter;
import com.torlanix.module.login.presenter.impl.PasswordLoginPresenterImpl;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.module.login.view.PhoneCheckView;

/**
 * 輸入會員密碼 Fragment
 * <pre>
 * 流程:
 * 輸入會員密碼, 送出, 由 presenter 檢查密碼.
 *  if success, 登入成功.
 *  忘記密碼: 詢問用戶是否重設密碼, if yes, 重設密碼 ({@link ChecksumFragment})
 * </pre>
 */
public final class LoginPasswordFragment extends LoginBaseFragment implements PhoneCheckView, LoginEventListener<NewLoginEvent> {

    /**
     * Created in onCreate with this fragment as its view; every login, password-check and
     * forgot-password request made from this screen goes through it.
     */
    PasswordLoginPresenter presenter;
    /**
     * 密碼輸入欄
     */
    AnimationInputLayout passwordInput;
    /**
     * for {@link #presenter}
     * 已輸入的次數
     */
    private int inputTimes = 0;

    /**
     * Phone identity read from the arguments in onCreate; passed unchanged to every presenter
     * request and to ChecksumFragment.
     */
    int countryProfileId;
    String cellPhone, countryCode;
    /**
     * Only one of loginButton and disabledButton is visible at a time: onActivityCreated starts
     * with the disabled one, and the text watcher swaps them at the six-character threshold.
     */
    Button loginButton;
    Button disabledButton;
    /**
     * loginMode and resetFlow are read only when onCreate builds the presenter, and being
     * primitives they are copied, so a caller must set them before the fragment is created; later
     * changes do not reach the presenter.
     */
    public int loginMode;
    public boolean resetFlow;

    /**
     * Packs the phone identity into the argument Bundle under the keys onCreate reads back;
     * arguments survive the system re-creating the fragment, unlike fields set after construction.
     */
    public static LoginPasswordFragment newInstance(String countryCode, int countryProfileId, String cellPhone) {

        LoginPasswordFragment fragment = new LoginPasswordFragment();

        Bundle args = new Bundle();
        args.putString("loginCountryCode", countryCode);
        args.putInt("loginCountryProfileId", countryProfileId);
        args.putString("loginCellPhone", cellPhone);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework re-creates fragments through this public no-argument constructor, which is why
     * the phone data travels in arguments instead of constructor parameters.
     */
    public LoginPasswordFragment() {

    }

    /**
     * Injects before the superclass call and keeps the host in activity for the dialog and
     * keyboard calls; a host that is not an AppCompatActivity fails this cast.
     */
    @Override
    public void onAttach(Activity activity) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public void onAttach(Context context) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, so the fragment has to come from newInstance; a missing
        // key gives null strings or 0 for the profile id.
        this.countryCode = getArguments().getString("loginCountryCode");
        this.countryProfileId = getArguments().getInt("loginCountryProfileId");
        this.cellPhone = getArguments().getString("loginCellPhone");

        // restore input count
        if (savedInstanceState != null) {
            // Restores the attempt count saved in onSaveInstanceState, so a rotation does not
            // restart the number passed to checkPassword.
            this.inputTimes = savedInstanceState.getInt("INPUT_TIMES");
        }

        presenter = new PasswordLoginPresenterImpl(activity, loginMode, resetFlow, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(LoginResources.LayoutIds.login_password_fragment, container, false);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LoginTracker.getInstance().trackPage(getString(LoginResources.StringIds.ga_page_login_with_input_passwd));

        View view = getView();

        // 號碼
        TextView tvPhoneNumber = (TextView) view.findViewById(LoginResources.ViewIds.id_layout_phone).findViewById(LoginResources.ViewIds.id_tv_phone_num);
        tvPhoneNumber.setText(getString(LoginResources.StringIds.login_phone_number_with_country_code_format, countryCode, cellPhone));

        //"忘記密碼"
        TextView tvForgetPassword = (TextView) view.findViewById(LoginResources.ViewIds.id_tv_forget_passwd);

        // 隱藏密碼的輸入欄
        passwordInput = (AnimationInputLayout) view.findViewById(LoginResources.ViewIds.id_et_passwd);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setMask(true);

        // This listener only sends an analytics event when the eye icon is clicked.
        passwordInput.setOnEyeIconClickListener(() -> {
            LoginPasswordFragment.getLoginManager().trackEvent(
                    getString(LoginResources.StringIds.ga_event_category_login_reg),
                    getString(LoginResources.StringIds.ga_event_action_btn),
                    getString(LoginResources.StringIds.ga_lable_login_with_eye_icon));
        });
        passwordInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: after the fifth character the length is 5, so the disabled button
                // stays; the sixth makes it 6 and swaps in loginButton, and deleting back to 5
                // swaps them back.
                if (s.length() < 6) {
                    disabledButton.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.GONE);
                } else {
                    disabledButton.setVisibility(View.GONE);
                    loginButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginButton = (Button) view.findViewById(LoginResources.ViewIds.id_btn_input_passwd);
        // Forgot password asks for confirmation first; the presenter is called only from the yes
        // button in showForgotPasswordDialog.
        tvForgetPassword.setOnClickListener(v -> {

            LoginPasswordFragment.getLoginManager().trackEvent(
                    getString(LoginResources.StringIds.ga_event_category_login_reg),
                    getString(LoginResources.StringIds.ga_event_action_btn),
                    getString(LoginResources.StringIds.ga_label_forget_passwd));

            // 隱藏鍵盤
            LoginUtils.hideKeyboard(this.activity, passwordInput);

            showForgotPasswordDialog(
                    activity.getString(LoginResources.StringIds.login_password_forget_passwd_dialog_tip)
            );
        }
        );

        // This button is visible only with six or more characters, so the password handed to the
        // presenter has at least that length; this fragment does no other validation.
        loginButton.setOnClickListener(v -> {
            LoginPasswordFragment.getLoginManager().trackEvent(
                    getString(LoginResources.StringIds.ga_event_category_login_reg),
                    getString(LoginResources.StringIds.ga_event_action_btn),
                    getString(LoginResources.StringIds.ga_lable_login));

            // 隱藏鍵盤
            LoginUtils.hideKeyboard(this.activity, passwordInput);

            // 密碼
            String password = passwordInput.getText();

            presenter.loginWithPassword(LoginPasswordFragment.this.countryCode,
                    LoginPasswordFragment.this.countryProfileId, LoginPasswordFragment.this.cellPhone,
                    password);
        });

        // disabled button
        loginButton.setVisibility(View.GONE);
        // Both buttons start in the empty-field state: loginButton gone, disabledButton visible.
        disabledButton = (Button) view.findViewById(LoginResources.ViewIds.id_btn_disable);
        disabledButton.setVisibility(View.VISIBLE);
        disabledButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the fragment is registered with LoginInfoManager
        // only between onStart and onStop.
        LoginInfoManager.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        passwordInput.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        passwordInput.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginInfoManager.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the attempt count on destroy; a state saved earlier by onSaveInstanceState still
        // carries the old count into a re-created instance.
        this.inputTimes = 0;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("INPUT_TIMES", this.inputTimes);
    }

    @Override
    public void showPhoneMessage(String message) {

        DialogHelper.showConfirmCancelDialog(this.activity, "",
                message, (dialog, which) -> {
                    dialog.dismiss();
                }, null);
    }

    /**
     * Yes leaves this screen for LoginMainFragment; no only closes the dialog and leaves the
     * entered password in place.
     */
    @Override
    public void onPhoneCheckDone() {

        DialogHelper.showYesNoDialog(activity, "",
                getString(LoginResources.StringIds.login_password_over_limits,
                        LoginPasswordFragment.this.countryCode,
                        LoginPasswordFragment.this.cellPhone),
                (dialog, which) -> {
                    dialog.dismiss();
                    // no
                }, (dialog, which) -> {
                    dialog.dismiss();
                    // yes
                    showFragment(LoginMainFragment.newInstance());
                });
    }

    /**
     * Plays the field's error animation and, only once it ends, shows the password-input hint in a
     * dismiss-only dialog.
     */
    @Override
    public void hidePhoneLoading() {
        passwordInput.playErrorAnimation(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                DialogHelper.showConfirmCancelDialog(LoginPasswordFragment.this.activity, "",
                        LoginPasswordFragment.this.activity.getString(LoginResources.StringIds.login_password_input_password_hint),
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, null);
            }
        });
    }

    /**
     * Same sequence as hidePhoneLoading but with the caller's message; message is final because
     * the anonymous listener captures it.
     */
    @Override
    public void showPhoneInputError(final String message) {

        passwordInput.playErrorAnimation(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                DialogHelper.showConfirmCancelDialog(LoginPasswordFragment.this.activity, "",
                        message,
                        (dialog, which) -> {
                            dialog.dismiss();
                        }, null);
            }
        });
    }

    @Override
    public void showPhoneDialog(String token) {
        // Pre-increments, so the first call passes 1, the second 2, and so on; the count survives
        // rotation through the saved state and is cleared in onDestroy.
        presenter.checkPassword(++this.inputTimes, token);
    }

    @Override
    public void onPhoneCheckResult(boolean isNewMember, final boolean isPasswordEnabled) {
        // Opens ChecksumFragment in ResetPassword mode for the same phone, passing
        // isPasswordEnabled then isNewMember and an empty string as the last argument.
        showFragment(ChecksumFragment.newInstance(countryCode, countryProfileId, cellPhone, "ResetPassword",
                isPasswordEnabled,
                isNewMember,
                ""));
    }

    @Override
    public void showProgress() {
        // LoadingDialogs is a shared singleton, so show and hide here act on the same loading
        // dialog that SetPasswordFragment uses.
        LoadingDialogs.getInstance().show();
    }

    @Override
    public void hideProgress() {
        LoadingDialogs.getInstance().hide();
    }

    /**
     * Yes dismisses and asks the presenter to start the forgot-password flow for the stored phone;
     * no only dismisses.
     */
    public void showForgotPasswordDialog(String message) {
        DialogHelper.showDialog(this.activity, "",
                message,
                this.activity.getString(LoginResources.StringIds.login_password_forget_passwd_yes),
                (dialog, which) -> {
                    dialog.dismiss();
                    // yes
                    LoginPasswordFragment.this.presenter.forgetPassword(
                            LoginPasswordFragment.this.countryCode,
                            LoginPasswordFragment.this.countryProfileId,
                            LoginPasswordFragment.this.cellPhone);
                },
                this.activity.getString(LoginResources.StringIds.login_password_forget_passwd_no),
                (dialog, which) -> {
                    // no
                    dialog.dismiss();
                },
                null);
    }

    /**
     * Reads the idle seconds from LoginTracker once and reports that same value to both trackers
     * as the login time. It then stores the phone data in LoginInfoManager and registers this
     * fragment with LoginActionHandler.
     */
    public void onEventMainThread(ContentDirectToEvent event) {

        LoginUtils.logCaller(" ---> onEventMainThread: " + LoginPasswordFragment.this.getClass().getName());

        long sec = LoginTracker.getInstance().getIdleSeconds();
        // 登入結束、完成登入時間
        LoginTracker.getInstance().trackEventWithValue(
                getString(LoginResources.StringIds.ga_event_category_login_reg),
                getString(LoginResources.StringIds.ga_event_action_login_time),
                getString(LoginResources.StringIds.ga_label_login_time),
                sec);
        // login success
        AnalyticsTracker.trackLogin(
                getString(LoginResources.StringIds.fa_login_method_phone),
                getString(LoginResources.StringIds.fa_login_status_finish),
                sec);
        // 儲存使用者資料
        LoginInfoManager.getInstance().setAccessToken(cellPhone);
        LoginInfoManager.getInstance().setUserName(countryCode);
        // 通知任務完成
        LoginActionHandler.getInstance().register(LoginPasswordFragment.this, LoginPasswordFragment.this);
    }
}
