/*
 * Lets a user sign in with their own shop account and password during third-party login. Tapping
 * login shows a loading indicator, logs out any current session and asks the server for the
 * third-party member register status, sending the two inputs and the verify manager's token. The
 * returned code picks the route: finish the login through LoginCompletionHandler, move to phone
 * binding with the server's token, or show a dialog. thirdPartyType and isRegister are public so
 * the creator can set them before the view is built; they are read only when a 3201 result
 * arrives.
 */
package com.torlanix.module.login.checksum;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.torlanix.AppResources;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.data.model.login.LoginThirdPartyReturnCode;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.callback.LoginCallback;
import com.torlanix.module.login.constants.LoginKeys;
import com.torlanix.module.login.flow.LoginCompletionHandler;
import com.torlanix.module.login.manager.LoginStateManager;
import com.torlanix.module.login.type.LoginType;
import com.torlanix.module.login.ui.LoginScrollView;
import com.torlanix.module.login.util.DialogHelper;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.retrofit.TorlaNixApiClient;

/**
 * 第三方帳號 - 自有帳號登入畫面
 */
public class LoginShopOwnFragment extends LoginBaseFragment {

    /**
     * Account and password fields, found in onCreateView and read only when the login button is
     * tapped.
     */
    AnimationInputLayout accountInput;
    AnimationInputLayout passwordInput;
    /**
     * Passed unchanged to LoginCompletionHandler on code 3201; if the creator never sets them they
     * stay 0 and false.
     */
    public int thirdPartyType;
    public boolean isRegister;
    private Button loginButton;
    private LoginScrollView scrollView;

    @Override
    public void onAttach(Activity activity) {
        // Injection runs before super.onAttach in both overloads; the Activity overload is the one
        // older platform versions call, so either attach path gets the dependencies.
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(activity);
    }

    @Override
    public void onAttach(Context context) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LoginResources.layout.login_shopown_fragment, container, false);
        accountInput = view.findViewById(LoginResources.id.login_ownshop_account);
        passwordInput = view.findViewById(LoginResources.id.login_ownshop_password);

        // The input type is plain text, so hiding the typed characters is left to setMask(true) on
        // the custom layout.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setMask(true);

        loginButton = view.findViewById(LoginResources.id.login_ownshop_loginbtn);
        scrollView = view.findViewById(LoginResources.id.login_ownshop_scrollview);
        // Any scroll of the form hides the keyboard for both fields, since either one may hold
        // focus.
        scrollView.setOnScrollListener(new LoginScrollView.ScrollListener() {
            @Override
            public void onScroll() {
                LoginUtils.hideKeyboard(activity, accountInput);
                LoginUtils.hideKeyboard(activity, passwordInput);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The indicator stays up until onNext or onError hides it; on 3201 the completion
                // handler's callbacks show and hide it again around their own work.
                getAuthManager().showLoading();
                // Any current session is logged out before the request is sent, whatever result
                // comes back.
                LoginStateManager.getInstance().logout();
                // Both texts are sent as typed, with no empty check in this method; the verify
                // token comes from the shared verify manager.
                addDisposable(TorlaNixApiClient.getThirdpartyMemberRegisterStatus(accountInput.getText(), passwordInput.getText(), getVerifyManager().getVerifyToken())
                        .subscribeWith(new ApiSubscriber<LoginThirdPartyReturnCode>() {
                            @Override
                            public void onNext(LoginThirdPartyReturnCode data) {
                                getAuthManager().hideLoading();
                                // Each code is compared with the constant on the left, so a null
                                // return code matches no branch; any code other than 3201, 3202,
                                // 3203 and 3209 only hides the loading indicator.
                                if (LoginKeys.apiCode3201.equals(data.getReturnCode())) {
                                    //3201-第三方已經註冊,會員已注冊舊會員快速登入
                                    new LoginCompletionHandler(getActivity(), thirdPartyType, isRegister, new LoginCallback() {
                                        @Override
                                        public void onStart() {
                                            getAuthManager().showLoading();
                                        }

                                        @Override
                                        public void onEnd() {
                                            getAuthManager().hideLoading();
                                        }
                                    }).onLoginCompleted(LoginType.ThirdParty);
                                } else if (LoginKeys.apiCode3202.equals(data.getReturnCode())) {
                                    // 3202-第三方未註冊,會員帳號未注冊→填寫綁定手機
                                    showFragment(ThirdPartyPhoneVerifyFragment.newInstance(data.getData().getToken()));
                                } else if (LoginKeys.apiCode3203.equals(data.getReturnCode())) {
                                    // 3203-第三方未註冊,會員注冊帳號，密碼錯誤
                                    DialogHelper.showDialog(getActivity(), "",
                                            getString(LoginResources.string.login_thirdparty_account_password_err),
                                            getActivity().getString(AppResources.string.ok), new DialogInterface.OnClickListener() {
                                                // The OK listener is empty and the cancel button has
                                                // a null listener, so either button just closes the
                                                // dialog.
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                }
                                            }, getActivity().getString(AppResources.string.cancel), null, null);
                                } else if (LoginKeys.apiCode3209.equals(data.getReturnCode())) {
                                    //提示訊息
                                    DialogHelper.showOkDialog(getActivity(), data.getMessage(), new DialogInterface.OnClickListener() {
                                        // Code 3209 shows the server's own message rather than a
                                        // local string.
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber's error handling runs first, then the
                                // loading indicator is hidden so the screen is not left blocked.
                                super.onError(e);
                                getAuthManager().hideLoading();
                            }
                        }));
            }
        });

        // 忘記密碼
        view.findViewById(LoginResources.id.id_login_ownshop_forgetpassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot password only shows a local message with an OK button; the second button
                // has empty text and no listener, and no request is made.
                DialogHelper.showDialog(getActivity(), "",
                        getString(LoginResources.string.login_thirdparty_forget_password),
                        getString(AppResources.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }, "", null, null);
            }
        });
        return view;
    }

}
