/*
 * Password change screen that collects the original and new passwords, checks them locally, then
 * calls TorlaNixApiClient.changePassword with the shop id. It then reacts to the returned code. A
 * progress mask goes up on every tap of the next button and comes down on a failed check, a
 * request error or any response. The mask's inner view swallows taps while it is up. The request's
 * subscription is handed to addDisposable from DisposableFragment.
 */
package com.torlanix.memberzone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.retrofit.ApiSubscriber;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.views.common.DisposableFragment;
import com.torlanix.base.views.custom.AnimationInputLayout;
import com.torlanix.data.model.login.LoginReturnCode;
import com.torlanix.retrofit.TorlaNixApiClient;

public class ChangePasswordFragment extends DisposableFragment {

    /**
     * Captured in onAttach and used as the context for every AlertDialog in this class.
     */
    Activity activity;
    AnimationInputLayout newPasswordInput, originalPasswordInput;
    View maskView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The window pans instead of resizing, and the keyboard is asked to show when the screen
        // opens.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitleRes(AppResources.StringIds.memberzone_change_password_title);
        return inflater.inflate(AppResources.Layout2.memberzone_change_password_layout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is non-null here because onCreateView always returns the inflated layout.
        View root = getView();

        TextView phoneNumberText = (TextView) root.findViewById(AppResources.IdResources.id_tv_phone);

        newPasswordInput = (AnimationInputLayout) root.findViewById(
                AppResources.IdResources.id_et_new_passwd);
        // Both fields are plain text with masking turned on, and no edit listener is set.
        newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        newPasswordInput.setMask(true);
        newPasswordInput.setOnEditListener(null);

        originalPasswordInput = (AnimationInputLayout) root.findViewById(AppResources.IdResources.id_et_orig_passwd);
        originalPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        originalPasswordInput.setMask(true);
        originalPasswordInput.setOnEditListener(null);

        Button nextButton = (Button) root.findViewById(AppResources.IdResources.id_btn_next);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // maskView is assigned further down this method, but a click can only arrive after
                // that. The mask goes up before validation, and isInputValid takes it down again
                // on failure.
                maskView.setVisibility(View.VISIBLE);
                if (isInputValid()) {
                    String originalPassword = originalPasswordInput.getText();
                    String newPassword = newPasswordInput.getText();

                    // The returned instance is not used; the shop id is then read through the
                    // static getShopId.
                    AppConfig.getInstance();
                    ApiSubscriber<LoginReturnCode> request =
                            TorlaNixApiClient.changePassword(originalPassword, newPassword, AppConfig.getShopId())
                                    .subscribeWith(new ApiSubscriber<LoginReturnCode>() {
                                        @Override
                                        public void onNext(LoginReturnCode loginReturnCode) {
                                            // onPasswordChangeResult hides the mask for every
                                            // result, including null.
                                            onPasswordChangeResult(loginReturnCode);
                                        }

                                        @Override
                                        public void onError(Throwable t) {
                                            // Beyond super.onError, this handler only clears the
                                            // mask and shows the user nothing.
                                            super.onError(t);
                                            hideProgress();
                                        }
                                    });

                    // Only valid input reaches addDisposable; a failed check never creates a
                    // request.
                    addDisposable(request);
                }
            }
        });

        String phoneNumber = TorlaNixApp.getUserSession().getPhoneNumber();
        String phoneNumberPrefix = TorlaNixApp.getUserSession().getPhoneNumberPrefix();
        // The number is shown as prefix plus number through the
        // phone_number_with_country_code_format string.
        phoneNumberText.setText(
                getString(AppResources.StringIds.phone_number_with_country_code_format,
                        phoneNumberPrefix,
                        phoneNumber));

        maskView = root.findViewById(AppResources.IdResources.id_inc_progress_mask);
        // An empty click listener makes the mask consume taps, so the form beneath cannot be used
        // while it is visible.
        maskView.findViewById(AppResources.IdResources.id_mask_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        newPasswordInput.editText.clearFocus();
        // Focus starts on the original-password field.
        originalPasswordInput.editText.requestFocus();
    }

    /**
     * Called on validation failures, request errors and every response. It needs maskView, so it
     * only works after onActivityCreated.
     */
    public final void hideProgress() {
        maskView.setVisibility(View.GONE);
    }

    /**
     * Shows a one-button dialog whose OK only dismisses it.
     */
    final void showMessage(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * The original password is only checked for being blank. The new one must be 6 to 20 ASCII
     * letters or digits: "abc12" fails on length, "abc_123" fails on the underscore, and "abc123"
     * passes. Each failure hides the mask and shows a dialog before returning false.
     */
    private boolean isInputValid() {
        String originalPassword = originalPasswordInput.getText();
        String newPassword = newPasswordInput.getText();

        if (StringUtils.isBlank(originalPassword)) {

            hideProgress();
            showMessage(getString(AppResources.StringIds.memberzone_change_password_old_passwd_error));
            return false;
        } else if (newPassword == null || !newPassword.toString()
                .matches("[A-Za-z0-9]{6,20}")) {

            hideProgress();
            String errMessage = getString(AppResources.StringIds.memberzone_change_password_new_passwd_error);

            // After OK dismisses the error dialog, the new-password field plays its error
            // animation; nothing runs when the animation ends.
            DialogInterface.OnClickListener onclickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    newPasswordInput.playErrorAnimation(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }
                    });
                }
            };

            new AlertDialog.Builder(activity)
                    .setMessage(errMessage)
                    .setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (onclickListener != null) {
                                onclickListener.onClick(dialog, which);
                            }
                        }
                    }).show();
            return false;
        }
        return true;
    }

    /**
     * Hides the mask, then dispatches on ReturnCode. API3171 shows the server message and leaves
     * the screen on OK. API3172 and API3173 animate the original or new password field, then clear
     * it and show the message inline. API3179 shows the message in a dialog. A null result or any
     * other code only hides the mask.
     */
    private void onPasswordChangeResult(LoginReturnCode result) {
        hideProgress();
        if (result != null) {
            if ("API3171".equals(result.ReturnCode)) {
                String message = result.Message;
                new AlertDialog
                        .Builder(activity)
                        .setMessage(message)
                        .setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                FragmentManager fragmentManager = getFragmentManager();
                                // Pops the back stack up to and including the entry named
                                // change_pwd, then sets a slide animation for the transition.
                                fragmentManager.popBackStack("change_pwd", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                getActivity().overridePendingTransition(AppResources.AnimResources.slide_in_from_right,
                                        AppResources.AnimResources.slide_out_to_left);
                            }
                        })
                        .show();

            } else if ("API3172".equals(result.ReturnCode)) {
                originalPasswordInput.playErrorAnimation(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing, refocusing and showing the error wait until the animation
                        // ends, so the animation plays over the entered text first.
                        originalPasswordInput.editText.setText("");
                        originalPasswordInput.editText.requestFocus();
                        originalPasswordInput.showError(result.Message);
                        originalPasswordInput.forceLayout();
                    }
                });
            } else if ("API3173".equals(result.ReturnCode)) {

                newPasswordInput.playErrorAnimation(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Unlike the original-password branch, this one does not move focus.
                        newPasswordInput.editText.setText("");
                        newPasswordInput.showError(result.Message);
                    }
                });
            } else if ("API3179".equals(result.ReturnCode)) {
                showMessage(result.Message);
            }
        }
    }
}
