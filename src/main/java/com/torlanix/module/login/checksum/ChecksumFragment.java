/*
 * Drives the SMS checksum step of login. It reads the country, phone, verify type and token from
 * its arguments, then picks verify, resend and dial APIs from LoginStateManager's state and wraps
 * each API in its own VerifyPresenterImpl. The presenters report back through the LoginView
 * methods here, which change button states, show dialogs or move to another fragment. Two
 * CountdownHandler timers pace the screen: a 15 second wait before the no-SMS link is enabled, and
 * a 30 second lock on the resend button. The package-private fields are shared with the listener
 * classes in this package, which read the inputs and call the presenters.
 */
package com.torlanix.module.login.checksum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.R;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.presenter.LoginInitPresenter;
import com.torlanix.module.login.presenter.LoginVerifyPresenter;
import com.torlanix.module.login.presenter.impl.InitPresenterImpl;
import com.torlanix.module.login.presenter.impl.VerifyPresenterImpl;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.module.login.strategy.ThirdPartyLoginApi;
import com.torlanix.module.login.strategy.remote.AltLoginApi;
import com.torlanix.module.login.strategy.remote.ChannelLoginApi;
import com.torlanix.module.login.strategy.remote.CodeLoginApi;
import com.torlanix.module.login.strategy.remote.FacebookLoginApi;
import com.torlanix.module.login.strategy.remote.ProviderLoginApi;
import com.torlanix.module.login.strategy.remote.SocialLoginApi;
import com.torlanix.module.login.strategy.ui.AppLoginButton;
import com.torlanix.module.login.strategy.ui.DialVerifyButton;
import com.torlanix.module.login.strategy.ui.FacebookChecksumButton;
import com.torlanix.module.login.strategy.ui.FacebookLoginButton;
import com.torlanix.module.login.strategy.ui.ResendChecksumButton;
import com.torlanix.module.login.ui.LoginChecksumButton;
import com.torlanix.module.login.view.LoginView;
import com.torlanix.theme.ThemeTintHelper;

public class ChecksumFragment extends LoginBaseFragment implements LoginView,
        LoginEventListener<NewLoginEvent> {

    /**
     * Tag identifying this fragment.
     */
    public static final String TAG = "com.torlanix.module.login.d.c";

    /**
     * The three verify presenters share this fragment as their view but wrap different APIs from
     * onCreate. So a verify, resend or dial callback lands in the same LoginView methods.
     */
    LoginVerifyPresenter verifyPresenter;
    LoginVerifyPresenter resendPresenter;
    LoginVerifyPresenter dialPresenter;
    private LoginInitPresenter initPresenter;

    /**
     * If caller already called any phone dialer.
     */
    boolean calledPhone;

    /**
     * These fields are read in onCreate when the APIs and presenters are built. shopId and
     * isNewMember are passed by value, so later changes to these fields do not reach them.
     */
    public int shopId;
    public boolean isNewMember;
    public String accountId;

    /**
     * Packs the step's inputs into the argument bundle that onCreate reads back. type, countryCode
     * and cellPhone go through StringUtils.defaultIfBlank with an empty fallback, while the token
     * is stored as given.
     */
    public static ChecksumFragment newInstance(String countryCode, int countryProfileId,
                                               String cellPhone, String type,
                                               boolean flowFromReset, boolean isSmsOutOfLimit, String accountIdToken) {
        ChecksumFragment checksumFragment = new ChecksumFragment();
        Bundle args = new Bundle();
        args.putString("phoneServiceVerifyType", StringUtils.defaultIfBlank(type, ""));
        args.putString("loginCountryCode", StringUtils.defaultIfBlank(countryCode, ""));
        args.putInt("loginCountryProfileId", countryProfileId);
        args.putString("loginCellPhone", StringUtils.defaultIfBlank(cellPhone, ""));
        args.putBoolean("checksumFlowFromRest", flowFromReset);
        args.putBoolean("com.torlanix.login.fragments.issmsoutoflimit", isSmsOutOfLimit);
        args.putString("com.torlanix.login.fragments.token", accountIdToken);
        checksumFragment.setArguments(args);
        return checksumFragment;
    }

    /**
     * Injection runs before super.onAttach. This overload also assigns the activity field that the
     * dialogs, presenters and listeners use.
     */
    @Override
    public void onAttach(Activity activity) {
        // Inject here
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(activity);
        this.activity = (AppCompatActivity) activity;
    }

    /**
     * Performs the same injection for the Context overload, which leaves the activity field as it
     * is.
     */
    @Override
    public void onAttach(Context context) {
        // Inject here
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores calledPhone when the fragment is recreated, so a dial started before recreation
        // is still followed up in onResume.
        if (savedInstanceState != null) {
            calledPhone = savedInstanceState.getBoolean(calledPhoneKey, false);
        }

        countryCode = getArguments().getString("loginCountryCode");
        countryProfileId = getArguments().getInt("loginCountryProfileId");
        cellPhone = getArguments().getString("loginCellPhone");

        String phoneVerifyType = getArguments().getString("phoneServiceVerifyType");
        checksumFromRest = getArguments().getBoolean("checksumFlowFromRest");
        smsOutOfLimit = getArguments().getBoolean("com.torlanix.login.fragments.issmsoutoflimit");

        // "CellPhoneVerify" keeps its verify type but runs under the "Register" flow. Any other
        // value is used for both fields; for example, a type "X" gives verifyType "X" and flowType
        // "X".
        if ("CellPhoneVerify".equals(phoneVerifyType)) {
            verifyType = "CellPhoneVerify";
            flowType = "Register";
        } else {
            verifyType = phoneVerifyType;
            flowType = phoneVerifyType;
        }

        token = getArguments().getString("com.torlanix.login.fragments.token");

        ThirdPartyLoginApi verifyApi;
        ThirdPartyLoginApi resendApi;
        ThirdPartyLoginApi dialApi;

        // Each login state gets its own set of verify, resend and dial APIs. The checks run in
        // order and the first match wins, so a state that is both logged in and phone bound uses
        // the first set.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            // 於FB註冊流程的解碼、重發、撥號流程
            verifyApi = new ChannelLoginApi(shopId, accountId);
            resendApi = new FacebookLoginApi(shopId);
            dialApi = new ProviderLoginApi(shopId, accountId);

        } else if (LoginStateManager.getInstance().isPhoneBound()) {
            // 於手機註冊流程的解碼、重發、撥號流程
            verifyApi = new AltLoginApi(shopId);
            resendApi = new SocialLoginApi(shopId);
            dialApi = new CodeLoginApi(shopId);

        } else if (LoginStateManager.getInstance().isAccountLinked()) {
            // 於舊(第三方)會員註冊綁定流程的解碼、重發、撥號流程
            verifyApi = new ThirdPartyTokenLogin(shopId, accountId, token);
            resendApi = new ThirdPartyAuthLogin(shopId);
            dialApi = new ThirdPartyAccountLogin(shopId, accountId, token);

        } else {
            // When no state matches, the APIs stay null and the screen returns to
            // LoginMainFragment; the presenters below are still built.
            verifyApi = null;
            resendApi = null;
            dialApi = null;

            showFragment(LoginMainFragment.newInstance());
        }

        // The presenters are built on every path with the same activity, shopId, isNewMember, view
        // and apiRequestManager; only the wrapped API differs.
        verifyPresenter = new VerifyPresenterImpl(activity, shopId, isNewMember, this, verifyApi, apiRequestManager);
        resendPresenter = new VerifyPresenterImpl(activity, shopId, isNewMember, this, resendApi, apiRequestManager);
        dialPresenter = new VerifyPresenterImpl(activity, shopId, isNewMember, this, dialApi, apiRequestManager);
        initPresenter = new InitPresenterImpl(activity, this, apiRequestManager);

        // Starts the no-SMS countdown as soon as the fragment is created. noReceiveTick rewrites
        // noReceiveSmsText each second until it enables the link.
        noReceiveCountdown.post(noReceiveTick);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_checksum_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LoginTracker.getInstance().trackPage(getString(R.string.ga_page_verify_cellphone));

        View view = getView();

        TextView phoneNumberTextView = view.findViewById(R.id.id_layout_phone)
                .findViewById(R.id.id_tv_phone_num);
        String phoneText = getString(R.string.login_phone_number_with_country_code_format,
                countryCode, cellPhone);
        phoneNumberTextView.setText(phoneText);

        noReceiveSmsText = view.findViewById(R.id.id_tv_no_receive_sms);
        noReceiveSmsText.setOnClickListener(new NoReceiveSmsClickListener(this));
        // The no-SMS link stays disabled until noReceiveTick reaches the end of its count.
        noReceiveSmsText.setEnabled(false);

        checksumInput = view.findViewById(R.id.id_et_checksum);
        // VerifyCodeWatcher swaps the placeholder and next buttons according to the length of the
        // typed code.
        checksumInput.setInputType(InputType.TYPE_CLASS_PHONE);
        checksumInput.addTextWatcher(new VerifyCodeWatcher(this));

        verifyBoard = view.findViewById(R.id.id_inc_verify_board);

        resendButton = verifyBoard.findViewById(R.id.id_btn_resend_checksum);
        resendButton.setLoginChecksumMode(new ResendChecksumButton(activity));
        resendButton.setOnClickListener(new ResendClickListener(this));
        // When the arguments say the SMS limit is already reached, the resend button starts in its
        // stopped look instead of waiting for showDialog.
        if (smsOutOfLimit) {
            updateResendButton();
        }

        dialButton = verifyBoard.findViewById(R.id.id_btn_dial_verify);
        TextView dialTip = verifyBoard.findViewById(R.id.id_tv_verify_board_tip);
        // Dial verification is offered only when isNotTaiwan(countryCode) is false. Otherwise the
        // button and its tip are hidden and no click listener is set, though dialButton still
        // holds the view.
        if (isNotTaiwan(countryCode)) {
            dialButton.setVisibility(View.GONE);
            dialTip.setVisibility(View.GONE);
        } else {
            dialButton.setVisibility(View.VISIBLE);
            dialTip.setVisibility(View.VISIBLE);

            dialButton.setLoginChecksumMode(new DialVerifyButton(activity));
            dialButton.setOnClickListener(new DialVerifyClickListener(this));
        }

        // disableButton is the visible placeholder while the code is incomplete, and its label
        // depends on the login state. nextButton stays hidden until VerifyCodeWatcher sees four
        // characters.
        disableButton = view.findViewById(R.id.id_btn_disable);
        disableButton.setVisibility(View.VISIBLE);
        disableButton.setTextColor(Color.parseColor("#ffffff"));
        nextButton = view.findViewById(R.id.id_btn_next);
        // Chooses the next button mode per state, checked in the same order as onCreate. If none
        // of the states matches, neither the mode nor the placeholder label is set.
        if (LoginStateManager.getInstance().isLoggedIn()) {
            nextButton.setLoginChecksumMode(new FacebookLoginButton(activity));
            disableButton.setText(activity.getString(R.string.login_checksum_completed));
        } else if (LoginStateManager.getInstance().isPhoneBound()) {
            nextButton.setLoginChecksumMode(new AppLoginButton(activity));
            disableButton.setText(activity.getString(R.string.login_checksum_nextstep));
        } else if (LoginStateManager.getInstance().isAccountLinked()) {
            nextButton.setLoginChecksumMode(new FacebookChecksumButton(activity));
            disableButton.setText(activity.getString(R.string.login_checksum_completed));
        }
        nextButton.setVisibility(View.GONE);
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered with LoginInfoManager while started and popped again in
        // onStop.
        LoginInfoManager.getInstance().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        checksumInput.resume();

        // init runs on every resume with the current flowType, not only on the first one.
        initPresenter.init(flowType);

        // After returning from the phone dialer, request the dial verification again
        if (calledPhone) {
            // The flag is cleared before the request, so a later resume does not repeat it.
            // DialVerifyClickListener sets the flag just before it opens the dialer.
            calledPhone = false;
            dialPresenter.startDialVerify(countryCode, countryProfileId, cellPhone, flowType);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        checksumInput.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        LoginInfoManager.getInstance().popFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1999, and only once onActivityCreated has bound dialButton, asks for
        // the dial check with the same inputs as onResume.
        if ((requestCode == 1999) && (dialButton != null)) {
            dialPresenter.startDialVerify(countryCode, countryProfileId, cellPhone, flowType);
        }
    }

    @Override
    public final void showPhoneError(final String errorMessage) {
        // The error dialog is opened from the end of the input's error animation, so the two do
        // not overlap. Retry closes the dialog and asks for the dial check again; confirm only
        // closes it.
        checksumInput.playErrorAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                DialogHelper.showDialog(activity, "", errorMessage, activity
                                .getString(R.string.login_process_confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        },
                        activity.getString(R.string.login_process_retry),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                dialPresenter.startDialVerify(countryCode, countryProfileId, cellPhone, flowType);
                            }
                        }, null);
            }
        });
    }

    @Override
    public final void showCountryError(final String countryErrorMsg) {
        // Uses the same animate-then-dialog order as showPhoneError, but confirming only closes
        // the dialog.
        checksumInput.playErrorAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                DialogHelper.showConfirmCancelDialog(activity, "", countryErrorMsg,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, null);
            }
        });
    }

    @Override
    public final void showToast(String alertMessage) {
        // Shows the message in a confirm dialog rather than a toast; confirming sends the user
        // back to LoginMainFragment.
        DialogHelper.showConfirmCancelDialog(activity, "", alertMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showFragment(LoginMainFragment.newInstance());
                    }
                }, null);
    }

    @Override
    public final void showCodeError(String errorMessage) {
        // Code errors share the shape of the password and network errors: confirming closes the
        // dialog and returns to LoginMainFragment, so login starts over.
        DialogHelper.showConfirmCancelDialog(activity, "", errorMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showFragment(LoginMainFragment.newInstance());
                    }
                }, null);
    }

    @Override
    public final void showEmailError(String errorMessage) {
        // Email errors only close the dialog and keep the user on this screen.
        DialogHelper.showConfirmCancelDialog(activity, "", errorMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }

    @Override
    public final void hideLoading() {
        // Moves on to SetPasswordFragment, passing the phone identity and the reset flag (stored
        // under the key "flowFromReset").
        SetPasswordFragment setPasswordFragment = new SetPasswordFragment();
        Bundle args = new Bundle();
        args.putString("loginCountryCode", countryCode);
        args.putInt("loginCountryProfileId", countryProfileId);
        args.putString("loginCellPhone", cellPhone);
        args.putBoolean("flowFromReset", checksumFromRest);
        setPasswordFragment.setArguments(args);
        showFragment(setPasswordFragment);
    }

    @Override
    public final void onLoginSuccess() {
        showFragment(LoginMainFragment.newInstance());
    }

    @Override
    public final void showDialog(String alertMessage) {
        // Puts the resend button in its stopped look, then resets and cancels the resend
        // countdown. A pending resendTick therefore cannot bring back the normal resend label.
        LoginUtils.logCaller(" ---> over 3 times");

        updateResendButton();
        resendCountdown.reset();
        resendCountdown.removeCallbacks(resendTick);
        DialogHelper.showConfirmCancelDialog(activity, "", alertMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, null);
    }

    /**
     * Applies the stopped look. The label is chosen by isNotTaiwan(countryCode), the background
     * drawable is tinted with one color for both tint arguments, the text is white and a resend
     * icon is placed at the left. The button is left enabled, so taps still reach
     * ResendClickListener.
     */
    private void updateResendButton() {
        if (isNotTaiwan(countryCode)) {
            resendButton.setText(R.string.login_checksum_stop_resend_verify_code_for_oversea);
        } else {
            resendButton.setText(R.string.login_checksum_stop_resend_verify_code);
        }
        resendButton.setEnabled(true);
        int color = ResourceProxy.getInstance().getResources().getColor(R.color.cms_color_black_865);
        Drawable drawable = ThemeTintHelper.tintDrawable(getResources().getDrawable(R.drawable.bg_login_resend_checksum_btn), color, color);
        resendButton.setBackground(drawable);
        resendButton.setTextColor(ResourceProxy.getInstance().getResources().getColor(R.color.cms_color_white));
        resendButton.setCompoundDrawablesWithIntrinsicBounds(
                getResources().getDrawable(R.drawable.icon_login_resend), null, null, null);
    }

    @Override
    public final void startLoading() {
        // startLoading and stopLoading both work on the shared LoadingDialogs instance.
        LoadingDialogs.getInstance().show();
    }

    @Override
    public final void stopLoading() {
        LoadingDialogs.getInstance().dismiss();
    }

    @Override
    public final void showPasswordError(final String errorMessage) {
        // Password errors, like code and network errors, return to LoginMainFragment once
        // confirmed.
        DialogHelper.showConfirmCancelDialog(activity, "", errorMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showFragment(LoginMainFragment.newInstance());
                    }
                }, null);
    }

    @Override
    public final void showNetworkError(final String alertMessage) {
        DialogHelper.showConfirmCancelDialog(activity, "", alertMessage,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showFragment(LoginMainFragment.newInstance());
                    }
                }, null);
    }

    @Override
    public final void onLoginFailure() {
        // Locks resend by disabling and greying the button, then posts resendTick, which counts
        // down from the current secondsLeft. When this follows ResendClickListener, which reset
        // the count to 30, the label runs from 30 down to 0 before the button is enabled again.
        resendButton.setEnabled(false);
        resendButton.setBackgroundResource(R.color.login_btn_disable);
        resendCountdown.post(resendTick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled before their handlers are dropped, so no queued tick touches
        // this fragment's views afterwards.
        resendCountdown.removeCallbacks(resendTick);
        resendCountdown = null;
        noReceiveCountdown.removeCallbacks(noReceiveTick);
        noReceiveCountdown = null;
        LoginUtils.hideKeyboard(activity, checksumInput);
    }

    /**
     * Returns true when some activity resolves ACTION_DIAL as a default handler.
     * DialVerifyClickListener uses this to choose between opening the dialer and showing the
     * manual-dial dialog.
     */
    public static boolean isDialAvailable(Context context) {
        final Intent intent = new Intent(Intent.ACTION_DIAL);
        final ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return (info != null);
    }

    /**
     * Comes from the "checksumFlowFromRest" argument and is forwarded to SetPasswordFragment in
     * hideLoading.
     */
    private boolean checksumFromRest;

    /**
     * Comes from the arguments and is applied once, in onActivityCreated, to the resend button.
     */
    private boolean smsOutOfLimit;

    /**
     * The phone identity from the arguments; every presenter call passes these three values.
     */
    String countryCode;
    int countryProfileId;
    String cellPhone;

    private String token;

    /**
     * Resend uses verifyType, while init, verify and dial use flowType; onCreate derives both from
     * the same argument.
     */
    String verifyType;
    String flowType;

    AnimationInputLayout checksumInput;

    TextView noReceiveSmsText;

    View verifyBoard;
    private LoginChecksumButton resendButton;
    private LoginChecksumButton dialButton;

    Button disableButton;
    LoginChecksumButton nextButton;
    /**
     * Assigned only in showServerError. DialVerifyClickListener dials this number or shows it in
     * its dialog, so the field is null until that callback arrives.
     */
    String dialPhoneNumber;
    /**
     * The key under which calledPhone is saved and restored.
     */
    private final String calledPhoneKey = "calledPhoneForVerifyNumber";

    private CountdownHandler noReceiveCountdown = new CountdownHandler(15 * 1000);
    /**
     * The first run shows 15, posts the next run and ticks to 14. Runs then show 15 down to 0, and
     * the run that reads -1 overwrites that text with the plain tip, enables the link and resets
     * the count to 15. This happens about 16 seconds after the first post.
     */
    private Runnable noReceiveTick = new Runnable() {
        @Override
        public void run() {
            noReceiveSmsText.setText(getString(R.string.login_checksum_no_receive_tip_please_be_patient, String.valueOf(noReceiveCountdown.secondsLeft)));

            if (!noReceiveCountdown.isFinished()) {
                noReceiveCountdown.postDelayed(this, 1000);
                noReceiveCountdown.tick();

            } else {
                noReceiveSmsText.setText(getString(R.string.login_checksum_no_receive_tip));
                noReceiveSmsText.setEnabled(true);
                noReceiveCountdown.reset();
                noReceiveCountdown.removeCallbacks(this);
            }
        }
    };

    /**
     * A 30 second count, package-private so ResendClickListener can reset it before each request.
     */
    CountdownHandler resendCountdown = new CountdownHandler(30 * 1000);

    /**
     * Unlike noReceiveTick, this runnable ticks after the branch in both cases. Labels run from 30
     * down to 0, and the run that reads -1 restores the resend label, re-enables the button and
     * resets the count before its final tick.
     */
    private Runnable resendTick = new Runnable() {
        @Override
        public void run() {
            resendButton.setText(getString(R.string.login_checksum_resent_checksum_wait, String.valueOf(resendCountdown.secondsLeft)));

            if (!resendCountdown.isFinished()) {
                LoginUtils.logCaller(" ---> time is going on");
                resendCountdown.postDelayed(this, 1 * 1000);

            } else {
                LoginUtils.logCaller(" ---> time is up");
                resendButton.setText(getString(R.string.login_checksum_resent_checksum));
                resendButton.setBackgroundResource(R.drawable.bg_login_resend_checksum_btn);
                resendButton.setEnabled(true);
                resendCountdown.reset();
                resendCountdown.removeCallbacks(this);
            }

            resendCountdown.tick();
        }
    };

    /**
     * The screen that owns a dialog shown from it (DialogDismissListener reads its owner).
     */
    static final class LoginDialogHost {
        final ChecksumFragment owner;

        LoginDialogHost(ChecksumFragment owner) {
            this.owner = owner;
        }
    }

    /**
     * Counts down in whole seconds from the given duration.
     */
    static final class CountdownHandler extends Handler {

        /**
         * Handler's implicit no-argument constructor binds to the Looper of the thread that
         * creates the fragment, and posted ticks run there. secondsLeft is durationMillis / 1000
         * by integer division, so 15 * 1000 gives 15; the reset call repeats that assignment.
         */
        public CountdownHandler(int durationMillis) {
            this.durationMillis = durationMillis;
            secondsLeft = this.durationMillis / 1000;
            this.reset();
        }

        private int durationMillis;
        int secondsLeft;

        /**
         * Restores the full count but leaves posted callbacks alone; callers remove those
         * separately.
         */
        public void reset() {
            secondsLeft = durationMillis / 1000;
        }

        public void tick() {
            secondsLeft--;
            LoginUtils.logCaller(" ---> count: " + secondsLeft);
        }

        /**
         * The count is finished only below zero, so a start of N shows N + 1 values, N down to 0,
         * before it finishes.
         */
        public boolean isFinished() {
            return secondsLeft < 0;
        }
    }

    @Override
    public final void showLoading() {
        // Locks the dial button in its suspended look with a white icon until showServerError
        // re-enables it.
        dialButton.setEnabled(false);
        dialButton.setBackgroundResource(R.color.cms_color_black_865);
        dialButton.setText(dialButton.getContext().getString(R.string.login_checksum_suspend_dial_verify_service));
        dialButton.setTextColor(dialButton.getResources().getColor(R.color.cms_color_white));
        dialButton.setCompoundDrawablesWithIntrinsicBounds(ThemeTintHelper.tintDrawable(
                dialButton.getResources().getDrawable(R.drawable.icon_login_uncall),
                Color.WHITE, Color.WHITE), null, null, null);
    }

    @Override
    public final void showServerError(String dialPhoneNumber) {
        // Keeps the number for DialVerifyClickListener and re-enables the dial button with its
        // call background and an icon tinted with a fixed color.
        this.dialPhoneNumber = dialPhoneNumber;
        dialButton.setEnabled(true);
        dialButton.setBackgroundResource(R.drawable.bg_login_dial_verify_btn);
        dialButton.setCompoundDrawablesWithIntrinsicBounds(
                ThemeTintHelper.tintDrawable(dialButton.getResources().getDrawable(R.drawable.icon_login_call),
                        Color.parseColor("#2cc55b"), Color.parseColor("#2cc55b")), null, null, null);
    }

    public void onEventMainThread(ContentDirectToEvent event) {
        LoginUtils.logCaller(" ---> onEventMainThread: " + this.getClass().getName());

        // Elapsed time comes from tracker.registerTimer by integer division, so 95,400 ms gives 95
        // seconds, or 0 when there is no timer. The logged-in and account-linked states record the
        // time under their own labels, and the phone-bound state records none. finishLogin runs in
        // every case.
        LoginTracker tracker = LoginTracker.getInstance();
        long seconds;
        if (tracker.registerTimer != null) {
            seconds = tracker.registerTimer.getElapsedMillis() / 1000L;
        } else {
            seconds = 0L;
        }
        if (LoginStateManager.getInstance().isLoggedIn()) {
            LoginTracker.getInstance().trackEventWithValue(getString(R.string.ga_event_category_login_reg),
                    getString(R.string.ga_event_action_register_time), getString(R.string.ga_login_FB_register_time_page), seconds);

            AnalyticsTracker.trackSignUp(getString(R.string.fa_login_method_facebook), getString(R.string.fa_login_status_finish), seconds);

        } else if (LoginStateManager.getInstance().isAccountLinked()) {
            LoginTracker.getInstance().trackEventWithValue(getString(R.string.ga_event_category_login_reg),
                    getString(R.string.ga_event_action_register_time), getString(R.string.ga_login_thirdparty_register_time_page), seconds);

            AnalyticsTracker.trackSignUp(getString(R.string.fa_login_method_shop_account), getString(R.string.fa_login_status_finish), seconds);
        }

        LoginActionHandler.getInstance().finishLogin(this, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that onCreate can restore the flag after recreation.
        outState.putBoolean(calledPhoneKey, calledPhone);
    }

}
