/*
 * Main login screen. onCreateView builds a LoginPresenter from the login singletons, the public
 * entry fields and a shared ApiRequestManager, inflates the layout and attaches a LoginViewImpl.
 * From onStart to onStop the presenter is registered on the default EventBus. From onStart to
 * onPause the window's soft input mode is forced to hidden and then restored. Activity results and
 * destruction are passed to the LoginInfoManager's auth provider when one exists.
 */
package com.torlanix.module.login.checksum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiRequestManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.R;
import com.torlanix.module.login.country.CountryIdHolder;
import com.torlanix.module.login.country.CountryPresenter;
import com.torlanix.module.login.loginscreen.LoginDataSource;
import com.torlanix.module.login.loginscreen.LoginPresenter;
import com.torlanix.module.login.loginscreen.LoginViewImpl;
import com.torlanix.module.login.manager.LoadingDialogs;
import com.torlanix.module.login.manager.LoginActionHandler;
import com.torlanix.module.login.manager.LoginFlowManager;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.manager.LoginTracker;
import com.torlanix.module.login.manager.LoginUiHandler;

import de.greenrobot.event.EventBus;

public class LoginMainFragment extends LoginBaseFragment {
    /**
     * These public fields are read only in onCreateView. Set them after newInstance and before the
     * view is created; changes made later do not reach the presenter.
     */
    public boolean showSocialLogin;
    public int entryMode;
    public String verifyCode;

    private LoginPresenter loginPresenter;
    private TemplateListener listener;
    /**
     * Captured in onStart and written back in onPause.
     */
    private int savedSoftInputMode;

    /**
     * The arguments bundle stays empty; configuration goes through the public fields instead.
     */
    public static LoginMainFragment newInstance() {
        LoginMainFragment fragment = new LoginMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        // Injection happens before super.onAttach, in both onAttach overloads.
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(activity);
        this.hostActivity = (FragmentActivity) activity;
        // The listener stays null unless the host activity implements TemplateListener, and the
        // presenter receives it either way.
        if (this.hostActivity instanceof TemplateListener) {
            listener = (TemplateListener) hostActivity;
        }
    }

    @Override
    public void onAttach(Context context) {
        LoginModule.getInstance().loginComponent.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The login presenter and its CountryPresenter share one ApiRequestManager.
        // LoginDataSource and CountryIdHolder are both keyed by the same entryMode.
        ApiRequestManager apiRequestManager = new ApiRequestManager();
        loginPresenter = new LoginPresenter(
                hostActivity,
                entryMode,
                showSocialLogin,
                LoginInfoManager.getInstance(),
                this,
                LoginTracker.getInstance(),
                LoginActionHandler.getInstance(),
                LoadingDialogs.getInstance(),
                verifyCode,
                listener,
                apiRequestManager,
                new LoginDataSource(entryMode),
                new CountryPresenter(apiRequestManager, new CountryIdHolder(entryMode))
        );

        View view = inflater.inflate(R.layout.login_main_view, container, false);
        LoginViewImpl loginView = new LoginViewImpl(
                getContext(),
                view,
                LoginUiHandler.getInstance(),
                loginPresenter);
        // The presenter and view reference each other: the view gets the presenter when it is
        // constructed, and the presenter gets the view here.
        loginPresenter.attachView(loginView);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // This runs each time the options menu is created, so openRegisterPage is called on every
        // menu rebuild unless the config sets skipRegisterPage.
        if (!AppConfig.getInstance().skipRegisterPage) {
            LoginFlowManager.getInstance().openRegisterPage();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoginManager().trackPage(getString(R.string.ga_page_member_login_register));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackView(getString(R.string.fa_login), null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The mode is saved before it is overridden, so onPause can restore whatever mode the
        // activity had.
        savedSoftInputMode = getActivity().getWindow().getAttributes().softInputMode;
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // sticky registration also delivers the last posted event to the presenter
        EventBus.getDefault().registerSticky(loginPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().setSoftInputMode(savedSoftInputMode);
        // Clears the presenter's subscriptions and hides the phone input's keyboard. The EventBus
        // registration stays until onStop.
        loginPresenter.subscriptions.disposables.clear();
        loginPresenter.view.getPhoneInputView().hideKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with registerSticky in onStart, so the presenter gets no events while stopped.
        EventBus.getDefault().unregister(loginPresenter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginInfoManager manager = LoginInfoManager.getInstance();
        // The auth provider may be absent. When present, it is released here, and onActivityResult
        // below forwards results to it.
        if (manager.authProvider != null) {
            manager.authProvider.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginInfoManager manager = LoginInfoManager.getInstance();
        if (manager.authProvider != null) {
            manager.authProvider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Optional host-activity callback, passed to the presenter as its listener.
     */
    public interface TemplateListener {
        void onTemplateSelected(LayoutTemplateData templateData);
    }
}
