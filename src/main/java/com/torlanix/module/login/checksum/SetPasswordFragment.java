/*
 * Lets the user choose a member password for a phone number taken from the arguments and submits
 * it to a SetPasswordPresenter, which receives this fragment as its LoginTipView. As on the login
 * screen, the finish button replaces its disabled twin only once six characters are typed. Each
 * tip callback first closes the shared loading dialog. showTipDialog waits for the field's error
 * animation, showTipMessage and showTip then return to LoginMainFragment, and showTipError just
 * dismisses. On a ContentDirectToEvent it records sign-up timing, saves user data and registers
 * with LoginActionHandler.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.presenter.SetPasswordPresenter;
import com.torlanix.module.login.presenter.impl.SetPasswordPresenterImpl;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.module.login.view.LoginTipView;

/**
 * 設定會員密碼 Fragment
 */
public final class SetPasswordFragment extends LoginBaseFragment implements LoginTipView, LoginEventListener<NewLoginEvent> {

    /**
     * Created in onCreate; setPassword, called from the finish button, is its only use in this
     * fragment.
     */
    SetPasswordPresenter presenter;

    String countryCode;
    int countryProfileId;
    String cellPhone;
    /**
     * 密碼輸入欄
     */
    AnimationInputLayout passwordInput;

    Button finishButton;
    Button disabledButton;
    /**
     * loginMode, password and resetFlow are copied into the presenter when onCreate runs, so a
     * caller must set them before then; this password field is separate from the value read from
     * the input on submit.
     */
    public int loginMode;
    public String password;
    public boolean resetFlow;
    /**
     * Read from the flowFromReset argument, false when the key is absent, and passed to every
     * setPassword call.
     */
    boolean flowFromReset;

    /**
     * No factory method exists, so the creator must supply arguments with loginCountryCode,
     * loginCountryProfileId, loginCellPhone and flowFromReset, since onCreate reads all four.
     */
    public SetPasswordFragment() {

    }

    /**
     * Injects, then keeps the host cast to AppCompatActivity for the dialog and keyboard calls.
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

        // getArguments() must be non-null here; missing string keys give null and the profile id
        // falls back to 0.
        this.countryCode = getArguments().getString("loginCountryCode");
        this.countryProfileId = getArguments().getInt("loginCountryProfileId");
        this.cellPhone = getArguments().getString("loginCellPhone");
        this.flowFromReset = getArguments().getBoolean("flowFromReset");

        // A new presenter is built on each onCreate, including re-creation, with the field values
        // current at that moment.
        presenter = new SetPasswordPresenterImpl(activity, loginMode, password, resetFlow, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(LoginResources.LayoutIds.login_setting_password_fragment, container, false);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoginTracker.getInstance().trackPage(getString(LoginResources.StringIds.ga_page_input_passwd));

        View view = getView();

        // button
        this.finishButton = (Button) view.findViewById(LoginResources.ViewIds.id_btn_finish);

        // 隱藏密碼的輸入欄
        passwordInput = (AnimationInputLayout) view.findViewById(LoginResources.ViewIds.id_et_passwd).findViewById(LoginResources.ViewIds.id_et_passwd);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setMask(true);
        passwordInput.setOnEyeIconClickListener(() -> {
            SetPasswordFragment.getLoginManager().trackEvent(
                    getString(LoginResources.StringIds.ga_event_category_login_reg),
                    getString(LoginResources.StringIds.ga_event_action_btn),
                    getString(LoginResources.StringIds.ga_label_input_with_eye_icon));
        });
        // Same 6-character rule as the login screen: shorter input shows only the disabled button.
        passwordInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: a 5-character entry leaves only disabledButton visible; at 6 characters
                // finishButton appears.
                if (s.length() < 6) {
                    disabledButton.setVisibility(View.VISIBLE);
                    finishButton.setVisibility(View.GONE);
                } else {
                    disabledButton.setVisibility(View.GONE);
                    finishButton.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The field holds six or more characters whenever this button is visible; the presenter
        // also receives flowFromReset along with the phone identity.
        finishButton.setOnClickListener(v -> {
            SetPasswordFragment.getLoginManager().trackEvent(
                    getString(LoginResources.StringIds.ga_event_category_login_reg),
                    getString(LoginResources.StringIds.ga_event_action_btn),
                    getString(LoginResources.StringIds.ga_label_login_completed));

            // 隱藏鍵盤
            LoginUtils.hideKeyboard(this.activity, passwordInput);

            // 密碼
            String password = passwordInput.getText();

            presenter.setPassword(SetPasswordFragment.this.countryCode,
                    SetPasswordFragment.this.countryProfileId, SetPasswordFragment.this.cellPhone,
                    password, SetPasswordFragment.this.flowFromReset);
        });

        // disabled button
        this.finishButton.setVisibility(View.GONE);
        // Starts in the empty-field state: finishButton gone, disabledButton visible.
        disabledButton = (Button) view.findViewById(LoginResources.ViewIds.id_btn_disable);
        disabledButton.setVisibility(View.VISIBLE);
        disabledButton.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with LoginInfoManager only between onStart and onStop.
        LoginInfoManager.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // passwordInput is set in onActivityCreated, which runs before onResume.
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

    /**
     * Hides the loading dialog first, then holds the alert back until the field's error animation
     * ends.
     */
    @Override
    public void showTipDialog(String alert) {

        LoadingDialogs.getInstance().hide();

        passwordInput.playErrorAnimation(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                DialogHelper.showConfirmCancelDialog(SetPasswordFragment.this.activity, "",
                        alert, (dialog, which) -> {
                            dialog.dismiss();
                        }, null);
            }
        });
    }

    @Override
    public void showProgress() {
        LoadingDialogs.getInstance().show();
    }

    @Override
    public void hideProgress() {
        LoadingDialogs.getInstance().hide();
    }

    /**
     * Confirming this dialog replaces the screen with LoginMainFragment.
     */
    @Override
    public void showTipMessage(String message) {

        LoadingDialogs.getInstance().hide();

        DialogHelper.showConfirmCancelDialog(this.activity, "",
                message, (dialog, which) -> {
                    dialog.dismiss();
                    showFragment(LoginMainFragment.newInstance());
                }, null);
    }

    /**
     * Behaves exactly like showTipMessage.
     */
    @Override
    public void showTip(String message) {

        LoadingDialogs.getInstance().hide();

        DialogHelper.showConfirmCancelDialog(this.activity, "",
                message, (dialog, which) -> {
                    dialog.dismiss();
                    showFragment(LoginMainFragment.newInstance());
                }, null);
    }

    /**
     * Unlike showTipMessage and showTip, confirming only dismisses, leaving the user on this
     * screen to try again.
     */
    @Override
    public void showTipError(final String message) {

        LoadingDialogs.getInstance().hide();

        DialogHelper.showConfirmCancelDialog(this.activity, "",
                message, (dialog, which) -> dialog.dismiss(), null);
    }

    /**
     * Reads the idle seconds once and reports the same value to both trackers as the registration
     * time. It then saves the phone data and registers with LoginActionHandler, the same steps as
     * LoginPasswordFragment but with sign-up events.
     */
    public void onEventMainThread(ContentDirectToEvent event) {

        LoginUtils.logCaller(" ---> onEventMainThread: " + SetPasswordFragment.this.getClass().getName());

        long sec = LoginTracker.getInstance().getIdleSeconds();
        // 註冊結束、完成註冊時間
        LoginTracker.getInstance().trackEventWithValue(
                getString(LoginResources.StringIds.ga_event_category_login_reg),
                getString(LoginResources.StringIds.ga_event_action_register_time),
                getString(LoginResources.StringIds.ga_label_register_time),
                sec);
        // sign up success
        AnalyticsTracker.trackSignUp(
                getString(LoginResources.StringIds.fa_login_method_phone),
                getString(LoginResources.StringIds.fa_login_status_finish),
                sec);
        // 儲存使用者資料
        LoginInfoManager.getInstance().setAccessToken(this.cellPhone);
        LoginInfoManager.getInstance().setUserName(this.countryCode);
        // 通知任務完成
        LoginActionHandler.getInstance().register(SetPasswordFragment.this, SetPasswordFragment.this);
    }
}
