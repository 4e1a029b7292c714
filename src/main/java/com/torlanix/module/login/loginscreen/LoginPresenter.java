/*
 * Drives the login screen. attachView loads VIP benefit text, third-party sign-in info and layout
 * templates, and later taps start phone, Facebook or shop-account login. Every request is added to
 * the shared subscriptions manager and answers through an ApiSubscriber. The ApiSubscriber reads
 * the returned code string, then opens a fragment through router, shows a dialog on view, or hands
 * a LoginType to loginTypeHandler. The loading dialog is shown before most requests and dismissed
 * on their replies or errors, often through onMemberRightClick. The onEventMainThread handlers
 * continue the Facebook and third-party flows, and the last handler hands off to content once
 * login ends.
 */
package com.torlanix.module.login.loginscreen;

import android.content.Context;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.ShopSettings;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.CountryProfile;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.callback.LoginCallback;
import com.torlanix.module.login.checksum.ChecksumFragment;
import com.torlanix.module.login.checksum.LoginMainFragment;
import com.torlanix.module.login.checksum.LoginPasswordFragment;
import com.torlanix.module.login.checksum.PhoneCheckFragment;
import com.torlanix.module.login.checksum.ThirdPartyPhoneVerifyFragment;
import com.torlanix.module.login.country.CountryContract;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.flow.LoginCompletionHandler;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.models.ContentDirectToEvent;
import com.torlanix.module.login.models.NewLoginEvent;
import com.torlanix.module.login.models.ThirdPartyLoginEvent;
import com.torlanix.module.login.returncode.ThirdPartyAuthInfoCode;
import com.torlanix.module.login.returncode.ThirdPartyLoginCode;
import com.torlanix.module.login.returncode.ThirdPartyMemberLoginCode;
import com.torlanix.module.login.strategy.remote.DeprecatedLoginApi;
import com.torlanix.module.login.strategy.remote.TorlaNixLoginApi;
import com.torlanix.module.login.type.LoginType;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.retrofit.TorlaNixApiClient;

import java.util.ArrayList;

public final class LoginPresenter
        implements LoginCallback, LoginContract.LoginPresenter, LoginEventListener<NewLoginEvent> {
    /**
     * Used for two things: its navigator, checked for null on each use, opens the member benefits
     * and privacy pages, and directToContent ends the flow after ContentDirectToEvent.
     */
    private final LoginActionHandler actionHandler;

    /**
     * 開啟登入後執行的動作
     */
    final LoginCompletionHandler loginTypeHandler;

    /**
     * 分析
     */
    private final LoginTracker analytics;

    /**
     * Null until attachView runs. Every request that writes to it starts in attachView or later,
     * and the response callbacks call it without a null check.
     */
    public LoginContract.LoginView view;

    /**
     * Every request made in this class is added here, including the nested second-step calls of
     * the Facebook and third-party flows.
     */
    public final ApiRequestManager subscriptions;

    /**
     * FB登入管理員
     */
    private final LoginInfoManager loginManager;

    /**
     * Shown before the phone check, the channel login and the Facebook member check. It is
     * dismissed either directly or through onMemberRightClick.
     */
    final LoadingDialogs loadingView;

    private final LoginDataSource dataSource;

    /**
     * Fragment controller
     */
    final LoginMainFragment router;

    /**
     * Source of the phone number, country id and country code. It also validates input, shows
     * field errors and reports validated input through the listener set in the constructor.
     */
    final CountryContract.Presenter phoneInput;

    private final Context context;

    /**
     * Benefit text for onMemberRightTap. It stays null unless the VIP benefits call returned
     * API0001, and while null the tap opens nothing.
     */
    String vipMemberData;

    /**
     * Set only when the auth info reply is SUCCESS with data whose member flag is true. Otherwise
     * it stays null, and onRetryClick passes it on as it is.
     */
    String thirdPartyAuthUrl;

    /**
     * Null until the template request succeeds. It is drawn as the background, and onHelpClick
     * uses only its first entry.
     */
    ArrayList<LayoutTemplateData> layoutTemplates;

    private final LoginMainFragment.TemplateListener layoutTemplateCallback;

    /**
     * Sent with both third-party login requests, the token request and the member login.
     */
    final String clientKey;

    /**
     * Used for the phone check and both third-party requests. The VIP benefits request reads
     * dataSource.shopId instead.
     */
    final int shopId;

    public LoginPresenter(Context context, int shopId, boolean isNewMember, LoginInfoManager loginManager,
            LoginMainFragment router, LoginTracker analytics, LoginActionHandler actionHandler,
            LoadingDialogs loadingView, String clientKey, LoginMainFragment.TemplateListener layoutTemplateCallback,
            ApiRequestManager subscriptions, LoginDataSource dataSource, CountryContract.Presenter phoneInput) {

        this.context = context;
        this.shopId = shopId;
        this.loginManager = loginManager;
        this.router = router;
        this.analytics = analytics;
        this.actionHandler = actionHandler;
        this.loadingView = loadingView;
        this.clientKey = clientKey;
        this.layoutTemplateCallback = layoutTemplateCallback;
        this.subscriptions = subscriptions;
        this.dataSource = dataSource;
        this.phoneInput = phoneInput;
        // The listener runs only after phoneInput has validated the phone (started by
        // onTorlaNixLoginClick), so onCountryProfileSelected always gets a country and phone that
        // passed validation.
        this.phoneInput.setListener((country, phone) -> onCountryProfileSelected(country, phone));

        // Created last, with this presenter passed in. It is given LoginType.ThirdParty or
        // LoginType.FacebookLogin when either flow reports success.
        this.loginTypeHandler = new LoginCompletionHandler(context, shopId, isNewMember, this);
    }

    @Override
    public void attachView(LoginContract.LoginView view) {
        // Stored before the loads start, because their success callbacks call view directly.
        this.view = view;

        this.phoneInput.attach(view.getPhoneInputView());

        // The three loads run independently and in any order of completion. An error in any of
        // them calls onMemberRightClick, which dismisses the loading dialog.
        this.loadVipMemberBenefits();
        this.loadThirdPartyAuthInfo();
        this.loadLayoutTemplates();
    }

    private void loadLayoutTemplates() {
        subscriptions.add(this.dataSource.getLayoutTemplates().subscribeWith(new ApiSubscriber<ArrayList<LayoutTemplateData>>() {
            @Override
            public void onNext(ArrayList<LayoutTemplateData> layoutTemplateData) {
                // Kept in the field as well as drawn, so onHelpClick can later pass the first
                // template to its callback.
                layoutTemplates = layoutTemplateData;
                view.showBackgroundImage(layoutTemplates);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onMemberRightClick();
            }
        }));
    }

    private void loadThirdPartyAuthInfo() {
        // With third-party login off in shop settings, no request is made, so the button never
        // appears and thirdPartyAuthUrl stays null.
        if (ShopSettings.isThirdPartyLoginEnabled()) {
            subscriptions.add(this.dataSource.getThirdPartyAuthInfo().subscribeWith(new ApiSubscriber<ThirdPartyAuthInfoRoot>() {
                @Override
                public void onNext(ThirdPartyAuthInfoRoot thirdPartyAuthInfoRoot) {
                    // The button needs both the SUCCESS code and non-null data with the member
                    // flag set. Any other reply leaves the screen unchanged.
                    if (ThirdPartyAuthInfoCode.SUCCESS.equals(thirdPartyAuthInfoRoot.getReturnCode())) {
                        if (thirdPartyAuthInfoRoot.getData() != null &&
                                thirdPartyAuthInfoRoot.getData().isThirdPartyAuthＭember()) {

                            thirdPartyAuthUrl = thirdPartyAuthInfoRoot.getData().getThirdPartyAuthUrl();

                            view.showThirdPartyButton(thirdPartyAuthInfoRoot);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    onMemberRightClick();
                }
            }));
        }
    }

    private void loadVipMemberBenefits() {
        // Uses dataSource.shopId rather than the shopId field; the two match only if both objects
        // were built with the same value.
        subscriptions.add(TorlaNixApiClient.getVipMemberBenefits(dataSource.shopId).subscribeWith(new ApiSubscriber<VipMemberBenefitsModel>() {
            @Override
            public void onNext(VipMemberBenefitsModel vipMemberBenefitsModel) {
                // Compares against the name of the API0001 constant, so the reply code must be
                // that exact string before the text is stored.
                if (ApiResultCode.API0001.name().equals(vipMemberBenefitsModel.ReturnCode)) {
                    vipMemberData = vipMemberBenefitsModel.Data;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onMemberRightClick();
            }
        }));
    }

    @Override
    public void onFbLoginClick() {
        // Tracking comes first: the timing calls, then the button event, then a start event for
        // the Facebook method with no value.
        analytics.getDurationSeconds();
        analytics.getTotalSeconds();

        analytics.trackEvent(
                context.getString(LoginResources.string.ga_event_category_login_reg),
                context.getString(LoginResources.string.ga_event_action_btn),
                context.getString(LoginResources.string.ga_label_fb_login)
        );

        AnalyticsTracker.trackLogin(
                context.getString(LoginResources.string.fa_login_method_facebook),
                context.getString(LoginResources.string.fa_login_status_start),
                null
        );

        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        // The shared state delegate, when present, is told that Facebook login is starting before
        // the handler begins it.
        if (loginStateManager.delegate != null) {
            loginStateManager.delegate.onFacebookLoginStart();
        }
        // Without a loginHandler, the click only records analytics and notifies the delegate. No
        // login starts.
        if (loginManager.loginHandler != null) {
            loginManager.loginHandler.startFacebookLogin();
        }
    }

    @Override
    public void onHelpClick() {
        // Does nothing before templates load, after a failed load, or when the list is empty. Only
        // the first template reaches the callback.
        if (this.layoutTemplates != null && this.layoutTemplates.size() > 0) {
            if (this.layoutTemplateCallback != null) {
                this.layoutTemplateCallback.onTemplateSelected(this.layoutTemplates.get(0));
            }
        }
    }

    @Override
    public void showLoading() {
        loadingView.show();
    }

    /**
     * Only dismisses the loading dialog. Every error handler here calls it, and so do the success
     * paths of the phone check and the channel login.
     */
    @Override
    public void onMemberRightClick() {
        loadingView.dismiss();
    }

    @Override
    public void onRetryClick() {
        // Reads the LoginInfoManager singleton rather than the injected loginManager. It also
        // serves as the empty-userId path of onShopAccountClick.
        LoginInfoManager loginDataManager = LoginInfoManager.getInstance();
        String authUrl = thirdPartyAuthUrl;
        if (loginDataManager.loginHandler != null) {
            loginDataManager.loginHandler.openThirdPartyAuth(authUrl);
        }
    }

    @Override
    public void onConfirmClick() {
        final String phone = phoneInput.getPhone();
        final int countryId = phoneInput.getCountryId();
        final String countryCode = phoneInput.getCountryCode();
        router.showFragment(LoginPasswordFragment.newInstance(countryCode, countryId, phone));
    }

    @Override
    public void onMemberRightTap() {
        analytics.trackEvent(
                context.getString(LoginResources.string.ga_event_category_login_reg),
                context.getString(LoginResources.string.ga_event_action_btn),
                context.getString(LoginResources.string.ga_label_service_memberright)
        );
        if (this.vipMemberData != null) {
            if (this.actionHandler.navigator != null) {
                this.actionHandler.navigator.openMemberBenefits(this.vipMemberData);
            }
        }
    }

    @Override
    public void onPrivacyClick() {
        analytics.trackEvent(
                context.getString(LoginResources.string.ga_event_category_login_reg),
                context.getString(LoginResources.string.ga_event_action_btn),
                context.getString(LoginResources.string.ga_label_privacy)
        );

        // Tracked before the check, so a missing navigator still records the click.
        if (this.actionHandler.navigator != null) {
            this.actionHandler.navigator.openPrivacy();
        }
    }

    @Override
    public void onTorlaNixLoginClick() {
        // The result does not come back here; it arrives later through the listener set in the
        // constructor.
        phoneInput.validatePhone();
    }

    /**
     * Checks whether the phone is registered with the shop. The country id goes to the API as a
     * string, but the password fragment receives it as an int.
     */
    public void onCountryProfileSelected(CountryProfile country, String phone) {
        analytics.getDurationSeconds();
        analytics.getTotalSeconds();
        analytics.trackEvent(
                context.getString(LoginResources.string.ga_event_category_login_reg),
                context.getString(LoginResources.string.ga_event_action_btn),
                context.getString(LoginResources.string.ga_label_login_register)
        );

        AnalyticsTracker.trackLogin(
                context.getString(LoginResources.string.fa_login_method_phone),
                context.getString(LoginResources.string.fa_login_status_start),
                null
        );

        LoginStateManager loginStateManager = LoginStateManager.getInstance();
        if (loginStateManager.delegate != null) {
            loginStateManager.delegate.onPhoneLoginStart();
        }

        // Shown before the request and dismissed first thing in onNext, so every reply code, known
        // or not, closes the dialog.
        loadingView.show();
        this.subscriptions.add(TorlaNixApiClient.checkCellPhone(shopId, country.getCountryCode(), String.valueOf(country.getId()), phone)
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode loginReturnCode) {
                        onMemberRightClick();

                        // API3021 opens the password screen for this country and phone. API3022
                        // and API3023 both show the server message in a confirm dialog. API3029
                        // shows it as an error, and any other code shows nothing.
                        if ("API3021".equals(loginReturnCode.ReturnCode)) {
                            router.showFragment(LoginPasswordFragment.newInstance(country.getCountryCode(), country.getId(), phone));
                        } else {
                            if ("API3022".equals(loginReturnCode.ReturnCode)) {
                                view.showConfirmDialog(loginReturnCode.Message);
                            } else if ("API3023".equals(loginReturnCode.ReturnCode)) {
                                view.showConfirmDialog(loginReturnCode.Message);
                            } else if ("API3029".equals(loginReturnCode.ReturnCode)) {
                                view.showErrorDialog(loginReturnCode.Message);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onMemberRightClick();
                    }
                }));
    }

    @Override
    public CountryContract.Presenter getPhoneInputPresenter() {
        return phoneInput;
    }

    @Override
    public void onCancelClick() {
        final String phone = phoneInput.getPhone();
        final String countryCode = phoneInput.getCountryCode();
        final int countryId = phoneInput.getCountryId();

        loadingView.show();

        DeprecatedLoginApi loginApi = new DeprecatedLoginApi();

        LoginInfoManager loginDataManager = LoginInfoManager.getInstance();

        subscriptions.add(loginApi.requestLoginWithChannel(countryCode, countryId, phone, loginDataManager.getLoginType())
        .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
            @Override
            public void onNext(LoginReturnCode loginReturnCode) {
                onMemberRightClick();

                // API3031 and API3034 both open the register checksum screen; they differ only in
                // the sixth argument, false or true. API3032 puts the message on the phone field,
                // and API3039 shows it as an error.
                if ("API3031".equals(loginReturnCode.ReturnCode)) {
                    router.showFragment(ChecksumFragment.newInstance(countryCode, countryId, phone, "Register", false, false, ""));
                } else if ("API3032".equals(loginReturnCode.ReturnCode)) {
                    phoneInput.showError(loginReturnCode.Message);
                } else if ("API3033".equals(loginReturnCode.ReturnCode)) {
                    // This dialog gets the return code, not the server message.
                    view.showFbErrorDialog(loginReturnCode.ReturnCode);
                } else if ("API3034".equals(loginReturnCode.ReturnCode)) {
                    router.showFragment(ChecksumFragment.newInstance(countryCode, countryId, phone, "Register", false, true, ""));
                } else if ("API3039".equals(loginReturnCode.ReturnCode)) {
                    view.showErrorDialog(loginReturnCode.Message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onMemberRightClick();
            }
        }));
    }

    @Override
    public void onShopAccountClick() {
        analytics.getDurationSeconds();
        analytics.getTotalSeconds();

        analytics.trackEvent(
                context.getString(LoginResources.string.ga_event_category_ui_action),
                context.getString(LoginResources.string.ga_event_action_btn),
                context.getString(LoginResources.string.login_thirdparty_member_login)
        );

        LoginStateManager.getInstance().logout();

        LoginInfoManager loginDataManager = LoginInfoManager.getInstance();
        String userId = loginDataManager.userId;
        // userId must be non-null here. Example: after an ALERT reply sets it to "", the next call
        // skips the request and opens the third-party auth page through onRetryClick.
        if (userId.isEmpty()) {
            onRetryClick();
            return;
        }


        // Step one exchanges the stored userId for a token, and step two logs the member in with
        // that token. No loading dialog is shown for either step, but their errors still call
        // onMemberRightClick.
        this.subscriptions.add(TorlaNixApiClient.loginThirdParty(shopId, LoginInfoManager.getInstance().userId, "AndroidApp", "Mobile", clientKey)
                .subscribeWith(new ApiSubscriber<LoginThirdPartyReturnCode>() {

                    @Override
                    public void onNext(LoginThirdPartyReturnCode loginThirdPartyReturnCode) {
                        // SUCCESS with null data, or any code not matched below, ends the flow
                        // with nothing shown.
                        if (ThirdPartyLoginCode.SUCCESS.equals(loginThirdPartyReturnCode.getReturnCode())) {
                            if (loginThirdPartyReturnCode.getData() != null) {
                                String token = loginThirdPartyReturnCode.getData().getToken();
                                subscriptions.add(TorlaNixApiClient.loginThirdPartyMember(token, shopId, "AndroidApp", "Mobile", clientKey)
                                        .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                                            @Override
                                            public void onNext(LoginReturnCode loginReturnCode) {
                                                // Only a SUCCESS reply reaches the completion
                                                // handler. A code other than SUCCESS or ERROR is
                                                // ignored.
                                                if (ThirdPartyMemberLoginCode.SUCCESS.equals(loginReturnCode.ReturnCode)) {
                                                    loginTypeHandler.onLoginCompleted(LoginType.ThirdParty);
                                                } else if (ThirdPartyMemberLoginCode.ERROR.equals(loginReturnCode.ReturnCode)) {
                                                    view.showErrorDialog(loginReturnCode.Message);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                onMemberRightClick();
                                            }
                                        }));
                            }
                        } else if (ThirdPartyLoginCode.PHONE_VERIFY.equals(loginThirdPartyReturnCode.getReturnCode())) {
                            if (loginThirdPartyReturnCode.getData() != null) {
                                // The token from step one goes to the verify screen instead of to
                                // the member login.
                                router.showFragment(ThirdPartyPhoneVerifyFragment.newInstance(loginThirdPartyReturnCode.getData().getToken()));
                            }
                        } else if (ThirdPartyLoginCode.ALERT.equals(loginThirdPartyReturnCode.getReturnCode())) {
                            view.showAlertDialog(loginThirdPartyReturnCode.getMessage());
                            // Cleared so the next attempt opens the third-party auth page instead
                            // of resending this userId.
                            LoginInfoManager.getInstance().userId = "";
                        } else if (ThirdPartyLoginCode.ERROR.equals(loginThirdPartyReturnCode.getReturnCode())) {
                            view.showErrorDialog(loginThirdPartyReturnCode.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onMemberRightClick();
                    }
                }));
    }

    /**
     * Continues Facebook login when a NewLoginEvent arrives. The event is registered with
     * loginManager before the member check, and that check reads loginManager.getAccessToken().
     */
    public void onEventMainThread(NewLoginEvent event) {
        LoginUtils.logCaller(" ---> onEventMainThread: " + this.getClass().getName());

        this.loginManager.register(event);

        // Shown here; the branches below dismiss it for every reply except a completed login.
        loadingView.show();

        // torlaNixLoginApi is created but never used afterwards.
        TorlaNixLoginApi torlaNixLoginApi = new TorlaNixLoginApi(loginManager.getAccessToken());

        // The check combines loginManager's token with the singleton's login type. The API3101
        // follow-up takes its token, login type and user name all from the singleton.
        subscriptions.add(TorlaNixApiClient.checkFacebookMember(loginManager.getAccessToken(), LoginInfoManager.getInstance().getLoginType())
                .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                    @Override
                    public void onNext(LoginReturnCode loginReturnCode) {
                        // API3101 means an existing member, so a second call completes the login.
                        // API3102 and API3103 send the user to phone verification or registration.
                        // API3109 shows an error. For API3101 the loading dialog stays open on
                        // success, and is dismissed on API3149, any other code or an error.
                        if ("API3101".equals(loginReturnCode.ReturnCode)) {
                            subscriptions.add(TorlaNixApiClient.loginFacebookMember(
                                    LoginInfoManager.getInstance().getAccessToken(),
                                    LoginInfoManager.getInstance().getLoginType(), "AndroidApp",
                                    "Mobile",
                                    LoginInfoManager.getInstance().getUserName())
                                    .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                                        @Override
                                        public void onNext(LoginReturnCode loginInfo) {
                                            if ("API3141".equals(loginInfo.ReturnCode)) {
                                                loginTypeHandler.onLoginCompleted(LoginType.FacebookLogin);
                                            } else if ("API3149".equals(loginInfo.ReturnCode)) {
                                                loadingView.dismiss();
                                                view.showErrorDialog(loginInfo.Message);
                                            } else {
                                                loadingView.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            loadingView.dismiss();
                                        }
                                    }));
                        } else if ("API3102".equals(loginReturnCode.ReturnCode)) {
                            loadingView.dismiss();
                            // CellPhoneVerify and Register choose the mode of the same phone check
                            // screen, for API3102 and API3103 respectively.
                            router.showFragment(
                                    PhoneCheckFragment.newInstance("CellPhoneVerify"));
                        } else if ("API3103".equals(loginReturnCode.ReturnCode)) {
                            loadingView.dismiss();
                            router.showFragment(PhoneCheckFragment.newInstance("Register"));
                        } else if ("API3109".equals(loginReturnCode.ReturnCode)) {
                            loadingView.dismiss();
                            view.showErrorDialog(loginReturnCode.Message);
                        } else {
                            loadingView.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.dismiss();
                    }
                }));
    }

    /**
     * Records how long login took, then always hands off to directToContent. isLoggedIn is checked
     * first, so when both states hold, only the Facebook timing is recorded. When neither holds,
     * nothing is tracked.
     */
    public void onEventMainThread(ContentDirectToEvent event) {
        LoginUtils.logCaller(" ---> onEventMainThread: " + this.getClass().getName());

        // Read once and reused for both trackers in the chosen branch.
        long timeUsed = analytics.getIdleSeconds();
        if (LoginStateManager.getInstance().isLoggedIn()) {
            analytics.trackEventWithValue(
                    context.getString(LoginResources.string.ga_event_category_login_reg),
                    context.getString(LoginResources.string.ga_event_action_login_time),
                    context.getString(LoginResources.string.ga_label_fb_login_time),
                    timeUsed
            );
            AnalyticsTracker.trackLogin(
                    context.getString(LoginResources.string.fa_login_method_facebook),
                    context.getString(LoginResources.string.fa_login_status_finish),
                    timeUsed
            );

        } else if (LoginStateManager.getInstance().isAccountLinked()) {
            analytics.trackEventWithValue(
                    context.getString(LoginResources.string.ga_event_category_login_reg),
                    context.getString(LoginResources.string.ga_event_action_login_time),
                    context.getString(LoginResources.string.ga_login_thirdparty_login_time_page),
                    timeUsed
            );
            // The shop-account branch gives the time to trackEventWithValue but passes null as the
            // trackLogin value.
            AnalyticsTracker.trackLogin(
                    context.getString(LoginResources.string.fa_login_method_shop_account),
                    context.getString(LoginResources.string.fa_login_status_finish),
                    null
            );
        }

        this.actionHandler.directToContent(router, this);
    }

    /**
     * Registers the event, then reruns onShopAccountClick, which logs out and starts the two-step
     * third-party login with the stored userId.
     */
    public void onEventMainThread(ThirdPartyLoginEvent event) {
        LoginUtils.logCaller(" ---> onEventMainThread ThirdPartyLogin: " + this.getClass().getName());

        this.loginManager.register(event);
        onShopAccountClick();
    }
}
