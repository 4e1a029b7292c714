/*
 * Finishes a login or registration: records the session change and an analytics event, then starts
 * two requests whose results are gathered through three readiness flags. Member data is fetched on
 * its own, while the merge call runs first and the trace sale page list is requested only once
 * merge has emitted. Each result callback sets its flag and checks all three, and whichever finds
 * them all set asks the login manager's flow view, when present, to finish the login. Guest mode,
 * read from the login manager, forces the member-saved flag on.
 */
package com.torlanix.module.login.flow;

import android.content.Context;
import android.widget.Toast;

import com.torlanix.AppResources;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.data.ApiResultCode;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.data.model.trace.TraceSalePageList;
import com.torlanix.module.login.LoginModule;
import com.torlanix.module.login.LoginResources;
import com.torlanix.module.login.callback.LoginCallback;
import com.torlanix.module.login.manager.LoginInfoManager;
import com.torlanix.module.login.util.LoginUtils;
import com.torlanix.module.login.type.LoginType;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Handles the completion of login/registration process
 */
public final class LoginCompletionHandler {

    /**
     * The context supplies strings for analytics and the toast; shopId selects the shop for both
     * the member data and trace list requests.
     */
    Context context;
    int shopId;
    private boolean isNewMember;
    private LoginCallback callback;
    /**
     * The readiness flags start false and the shown code only ever sets them to true; login
     * finishes when all three are true at the same check.
     */
    boolean traceListReady;
    boolean mergeReady;
    boolean memberSaved;

    /**
     * isNewMember is passed through to the member data request.
     */
    public LoginCompletionHandler(Context context, int shopId, boolean isNewMember, LoginCallback callback) {
        this.context = context;
        this.shopId = shopId;
        this.isNewMember = isNewMember;
        this.callback = callback;
    }

    public void onLoginCompleted(LoginType loginType) {
        // Registers the context with the login manager before any session change or request.
        LoginInfoManager.getInstance().register(context);

        // Types are compared by enum name; a Facebook registration starts a session, a phone
        // registration ends one, and every other type leaves the session as it is.
        if (loginType.name().equals(LoginType.FacebookRegist.name())) {
            LoginInfoManager.getInstance().startSession();
        } else if (loginType.name().equals(LoginType.TorlaNixRegist.name())) {
            LoginInfoManager.getInstance().endSession();
        }

        trackLoginEvent(loginType);
        // Analytics is recorded before the network requests start.
        performLoginTasks();
    }

    /**
     * Starts both requests without waiting on either. Member data goes to onMemberDataReceived,
     * and the merge call is chained through flatMap so the trace list request is built only after
     * onMergeCompleted has set its flag; the trace list result then goes to onTraceListReceived.
     * Example: if member data returns first, its check fails on the trace list flag, and the trace
     * list callback later finds all three set and finishes.
     */
    private void performLoginTasks() {
        // Fetch member data
        TorlaNixApiClient.getVipMemberData(shopId, isNewMember).subscribeWith(
            new ApiSubscriber<VipMemberDataRoot>() {
                @Override
                public void onNext(VipMemberDataRoot data) {
                    onMemberDataReceived(data);
                }
            }
        );

        // Merge, then fetch the trace list
        TorlaNixApiClient.merge().flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object merge) throws Exception {
                // Runs before the trace list request is created, so mergeReady is already true
                // when onTraceListReceived checks.
                onMergeCompleted();
                return TorlaNixApiClient.getTraceSalePageList(shopId);
            }
        }).subscribeWith(
            new ApiSubscriber<TraceSalePageList>() {
                @Override
                public void onNext(TraceSalePageList data) {
                    onTraceListReceived(data);
                }
            }
        );
    }

    /**
     * Any return code proceeds to save the data and mark the member as saved; API0001 also shows
     * the login-success toast.
     */
    private void onMemberDataReceived(VipMemberDataRoot data) {
        // The return code is compared as a string against the enum constant's toString form.
        if (data.getReturnCode().equals(ApiResultCode.API0001.toString())) {
            Context appContext = context;
            String message = context.getResources().getString(LoginResources.string.user_login_success);
            // The toast is shown with the application context, while its message is read through
            // the stored context.
            Toast.makeText(
                appContext.getApplicationContext(),
                message,
                Toast.LENGTH_SHORT
            ).show();
        }

        LoginInfoManager manager = LoginInfoManager.getInstance();
        // The flow view on the manager is optional; when it is absent the member data is not
        // passed on, but the version save and flag update still run.
        if (manager.flowView != null) {
            manager.flowView.onMemberDataSaved(data);
        }
        LoginModule loginModule = LoginModule.getInstance();
        // Saved on every member data result, whatever the return code.
        loginModule.getLoginPresenter().saveLastLoginVersion();

        memberSaved = true;
        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        LoginUtils.logCaller("mIsSaveMemberData : " + memberSaved + "\n" +
                "mIsTraceListAvailable: " + traceListReady + "\n" +
                "mIsMerge: " + mergeReady + "\n" +
                "mIsSaveMemberData: " + memberSaved);

        // For guest mode, set member saved to true immediately
        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        // Finishes only when the trace list and merge have also reported; otherwise a later
        // callback performs this same check.
        if (traceListReady && mergeReady && memberSaved) {
            LoginInfoManager readyManager = LoginInfoManager.getInstance();
            if (readyManager.flowView != null) {
                readyManager.flowView.finishLogin();
            }
        }
    }

    private void onTraceListReceived(TraceSalePageList data) {
        // A null list skips passing pages to the flow view, yet the flag below is still set, so a
        // missing list does not block finishing.
        if (data != null) {
            LoginInfoManager manager = LoginInfoManager.getInstance();
            List<TraceSalePage> pages = data.data;
            if (manager.flowView != null) {
                manager.flowView.onTraceListLoaded(pages);
            }
        }

        traceListReady = true;
        // In guest mode the member flag is forced on here, so a guest's login can finish from this
        // callback even before member data arrives.
        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        LoginUtils.logCaller("mIsSaveMemberData : " + memberSaved + "\n" +
                "mIsTraceListAvailable: " + traceListReady + "\n" +
                "mIsMerge: " + mergeReady + "\n" +
                "mIsSaveMemberData: " + memberSaved);

        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        if (traceListReady && mergeReady && memberSaved) {
            LoginInfoManager readyManager = LoginInfoManager.getInstance();
            if (readyManager.flowView != null) {
                readyManager.flowView.finishLogin();
            }
        }
    }

    private void onMergeCompleted() {
        // Sets the merge flag and, for guests, the member flag, then runs the shared finish check.
        mergeReady = true;
        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        LoginUtils.logCaller("mIsSaveMemberData : " + memberSaved + "\n" +
                "mIsTraceListAvailable: " + traceListReady + "\n" +
                "mIsMerge: " + mergeReady + "\n" +
                "mIsSaveMemberData: " + memberSaved);

        if (LoginCompletionHandler.isGuestMode()) {
            memberSaved = true;
        }

        if (traceListReady && mergeReady && memberSaved) {
            LoginInfoManager readyManager = LoginInfoManager.getInstance();
            if (readyManager.flowView != null) {
                readyManager.flowView.finishLogin();
            }
        }
    }

    /**
     * Treats a login type of 0 reported by the login manager as guest mode.
     */
    private static boolean isGuestMode() {
        return LoginInfoManager.getInstance().getLoginType() == 0;
    }

    /**
     * Maps five login types to a category, action and label triple: registrations use the register
     * category, logins use the login category, and all use the completed label. Any other type
     * records nothing.
     */
    private void trackLoginEvent(LoginType loginType) {
        if (loginType.name().equals(LoginType.FacebookRegist.name())) {
            AnalyticsTracker.trackTriple(
                context.getString(AppResources.StringIds.ga_data_category_register),
                context.getString(AppResources.StringIds.ga_data_action_register_fb),
                context.getString(AppResources.StringIds.ga_data_label_completed)
            );
        } else if (loginType.name().equals(LoginType.TorlaNixRegist.name())) {
            AnalyticsTracker.trackTriple(
                context.getString(AppResources.StringIds.ga_data_category_register),
                context.getString(AppResources.StringIds.ga_data_action_register_phone),
                context.getString(AppResources.StringIds.ga_data_label_completed)
            );
        } else if (loginType.name().equals(LoginType.FacebookLogin.name())) {
            AnalyticsTracker.trackTriple(
                context.getString(AppResources.StringIds.ga_data_category_login),
                context.getString(AppResources.StringIds.ga_data_action_login_fb),
                context.getString(AppResources.StringIds.ga_data_label_completed)
            );
        } else if (loginType.name().equals(LoginType.TorlaNixLogin.name())) {
            AnalyticsTracker.trackTriple(
                context.getString(AppResources.StringIds.ga_data_category_login),
                context.getString(AppResources.StringIds.ga_data_action_login_phone),
                context.getString(AppResources.StringIds.ga_data_label_completed)
            );
        } else if (loginType.name().equals(LoginType.ThirdParty.name())) {
            AnalyticsTracker.trackTriple(
                context.getString(AppResources.StringIds.ga_data_category_login),
                context.getString(AppResources.StringIds.ga_data_action_login_thirdparty),
                context.getString(AppResources.StringIds.ga_data_label_completed)
            );
        }
    }
}
