/*
 * Declares the screen-side callbacks of the login flow: navigation between fragments, messages,
 * loading state, login and registration results and the activity result hook, on top of login
 * event listening.
 */
package com.torlanix.module.login.flow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.trace.TraceSalePage;
import com.torlanix.module.login.listener.LoginEventListener;
import com.torlanix.module.login.models.NewLoginEvent;

import java.util.List;

public interface LoginFlowView extends LoginEventListener<NewLoginEvent> {
    void startLoginActivity(Context context);
    /**
     * LoginCompletionHandler calls this once member data, merge and trace list are all marked
     * ready.
     */
    void finishLogin();
    void showFragment(Fragment showFragment);
    void showFragmentWithBack(Fragment showFragment);
    void showMessage(String msg);
    void showWarning(String msg);
    void showErrorMessage(String msg);
    String getAccountName();
    void onRegisterSuccess();
    /**
     * Receives member data from LoginCompletionHandler for any return code.
     */
    void onMemberDataSaved(VipMemberDataRoot response);
    void onTraceListLoaded(List<TraceSalePage> data);
    void onBackPressed();
    String getPreviousPage();
    int getLoginType();
    void onLoginResult(Object response);
    void showLoading();
    void hideLoading();
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
