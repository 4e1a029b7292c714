/*
 * Binds the login screen's widgets to a LoginPresenter: the constructor looks up the views, wraps
 * the phone number input in a CountryView built from the presenter's phone input presenter, and
 * routes each click to a presenter method. Keyboard visibility is handled here too, hidden before
 * logins and on scroll and shown after the background is set up. Dialogs are built through
 * DialogHelper and their buttons report back to the presenter. Background images load through the
 * LoginUiHandler's image loader when one is set.
 */
package com.torlanix.module.login.loginscreen;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.activitystack.AccountManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.helper.AppUtils;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.country.CountryContract;
import com.torlanix.module.login.country.CountryView;
import com.torlanix.module.login.loginscreen.LoginContract.LoginPresenter;
import com.torlanix.module.login.loginscreen.LoginContract.LoginView;
import com.torlanix.module.login.manager.LoginUiHandler;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.strategy.ui.FacebookMainButton;
import com.torlanix.module.login.strategy.ui.LoginAndRegisterItem;
import com.torlanix.module.login.strategy.ui.ThirdPartyLoginItem;
import com.torlanix.module.login.ui.LinkTextView;
import com.torlanix.module.login.ui.LoginAppButton;
import com.torlanix.module.login.ui.LoginFBBtn;
import com.torlanix.module.login.ui.LoginScrollView;

import java.util.ArrayList;

/**
 * Implementation of LoginView using UIHandler
 * Handles Android UI code and delegates image loading to UIHandler
 */
public final class LoginViewImpl implements LoginView {

    private final View phoneNumberInput;
    final LoginAppButton loginButton;
    LoginAppButton thirdPartyButton;
    private ImageView backgroundImage;
    final Context context;
    /**
     * Holds the CountryView that wraps the phone number input; every keyboard call in this class
     * goes through it.
     */
    CountryContract.View2 phoneInputPresenter;
    /**
     * Its imageLoader may be null, in which case background images are not loaded.
     */
    final LoginUiHandler loginUiHandler;
    LoginPresenter presenter;

    public LoginViewImpl(Context context, View view, LoginUiHandler loginUiHandler,
                         LoginPresenter presenter) {
        this.context = context;
        this.loginUiHandler = loginUiHandler;

        backgroundImage = view.findViewById(LoginResources.id.id_login_img);

        phoneNumberInput = view.findViewById(LoginResources.id.id_phone_number_input);
        // The presenter must be assigned before the CountryView is built, since that construction
        // reads the presenter's phone input presenter.
        this.presenter = presenter;
        phoneInputPresenter = new CountryView(this.presenter.getPhoneInputPresenter(), phoneNumberInput);

        loginButton = view.findViewById(LoginResources.id.id_btn_login);
        LoginFBBtn fbBtn = view.findViewById(LoginResources.id.id_btn_fb_login);
        thirdPartyButton = view.findViewById(LoginResources.id.id_btn_thirdparty_login);
        LinkTextView linkTextView = view.findViewById(LoginResources.id.id_login_main_link_tip);
        // These listeners read the presenter field when clicked, not when registered.
        linkTextView.setMemberRightListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginViewImpl.this.presenter.onMemberRightTap();
            }
        });

        linkTextView.setPrivacyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginViewImpl.this.presenter.onPrivacyClick();
            }
        });

        // Both the Facebook and phone login buttons hide the keyboard before handing off to the
        // presenter.
        fbBtn.setLoginAppMode(new FacebookMainButton(context));
        fbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneInputPresenter.hideKeyboard();
                LoginViewImpl.this.presenter.onFbLoginClick();
            }
        });

        loginButton.setLoginAppMode(new LoginAndRegisterItem(context));
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phoneInputPresenter.hideKeyboard();
                LoginViewImpl.this.presenter.onTorlaNixLoginClick();
            }
        });

        LoginScrollView scrollView = view.findViewById(LoginResources.id.login_scrollview);
        // Any scroll of the login view hides the keyboard.
        scrollView.setOnScrollListener(new LoginScrollView.ScrollListener() {
            @Override
            public void onScroll() {
                phoneInputPresenter.hideKeyboard();
            }
        });

        // Tapping the background image calls the presenter's help action.
        backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginViewImpl.this.presenter.onHelpClick();
            }
        });
    }

    @Override
    public void clearInput() {
        phoneInputPresenter.hideKeyboard();
    }

    @Override
    public void showThirdPartyButton(ThirdPartyAuthInfoRoot response) {
        // Until this call the third-party button has no content, visibility change or click
        // handler from this class; here it gets all three, and its click logs a shop-account login
        // start before notifying the presenter.
        thirdPartyButton.setLoginAppMode(new ThirdPartyLoginItem(
                response.getData().getThirdPartyBtnContent()));
        thirdPartyButton.setVisibility(View.VISIBLE);
        thirdPartyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is passed as a null Long.
                AnalyticsTracker.trackLogin(
                    context.getString(
                        LoginResources.string.fa_login_method_shop_account),
                    context.getString(LoginResources.string.fa_login_status_start),
                    (Long) null
                );
                presenter.onShopAccountClick();
            }
        });
    }

    @Override
    public void showBackgroundImage(ArrayList<LayoutTemplateData> data) {
        if (data != null && data.size() > 0 && !AccountManager.getInstance().shouldBlurContent()) {
            String picturePath = AppUtils.rewriteUrl("https:" + data.get(0).getPicturePath().getFullUrl());
            if (loginUiHandler.imageLoader != null) {
                loginUiHandler.imageLoader.loadImage(picturePath, backgroundImage);
            }
            // The image view is made visible even when no image loader is set.
            backgroundImage.setVisibility(View.VISIBLE);
        } else {
            backgroundImage.setVisibility(View.GONE);
        }
        // The keyboard is shown in both branches.
        phoneInputPresenter.showKeyboard();
    }

    @Override
    public CountryContract.View2 getPhoneInputView() {
        return phoneInputPresenter;
    }

    @Override
    public void showFbErrorDialog(String msg) {
        // Confirming dismisses the dialog and tells the presenter; no cancel listener is given.
        DialogHelper.showConfirmCancelDialog(
            context,
            "",
            msg,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    presenter.onConfirmClick();
                }
            },
            null
        );
    }

    @Override
    public void showErrorDialog(String errorMsg) {
        // Confirming only dismisses; the presenter is not told.
        DialogHelper.showConfirmCancelDialog(
            context,
            "",
            errorMsg,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            },
            null
        );
    }

    @Override
    public void showConfirmDialog(String message) {
        // The first listener dismisses before cancelling, and the second notifies the member-right
        // action before dismissing; which button each belongs to is decided by DialogHelper.
        DialogHelper.showYesNoDialog(
            context,
            "",
            message,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    presenter.onCancelClick();
                }
            },
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    presenter.onMemberRightClick();
                    dialogInterface.dismiss();
                }
            }
        );
    }

    @Override
    public void showAlertDialog(String message) {
        // Pressing OK dismisses the dialog and asks the presenter to retry.
        DialogHelper.showOkDialog(context, message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                presenter.onRetryClick();
            }
        });
    }
}
