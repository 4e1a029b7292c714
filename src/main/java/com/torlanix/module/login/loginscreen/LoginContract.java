package com.torlanix.module.login.loginscreen;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot;
import com.torlanix.module.login.BasePresenter;
import com.torlanix.module.login.country.CountryContract;

import java.util.ArrayList;

/**
 * Contract interface for Login screen MVP pattern
 * Defines the interactions between LoginView and LoginPresenter
 */
public interface LoginContract {

    /**
     * Dialog methods let the view forward user choices back to the presenter.
     */
    interface LoginView {
        /**
         * Shows a confirm/cancel dialog.
         *
         * @param message the message to display in the dialog.
         */
        void showConfirmDialog(String message);

        /**
         * Its confirm button calls back into the presenter's confirm handling.
         */
        void showFbErrorDialog(String statusString);

        void showAlertDialog(String statusString);


        /**
         * Shows an error dialog.
         *
         * @param errorMessage the error message string.
         */
        void showErrorDialog(String errorMessage);

        /**
         * Show background image
         */
        void showBackgroundImage(ArrayList<LayoutTemplateData> data);

        /**
         * Implementations may only hide the keyboard rather than clearing any text.
         */
        void clearInput();

        /**
         * Shows the threepartyloginbutton
         */
        void showThirdPartyButton(ThirdPartyAuthInfoRoot response);

        /**
         * Exposes the phone number input so the presenter can work with the country input
         * component.
         */
        CountryContract.View2 getPhoneInputView();
    }

    /**
     * Each click method maps to a control or dialog button on the login screen.
     */
    interface LoginPresenter extends BasePresenter<LoginView> {

        void onConfirmClick();

        void onRetryClick();

        void onTorlaNixLoginClick();

        void onShopAccountClick();

        void onFbLoginClick();

        void onHelpClick();

        void onMemberRightTap();

        void onMemberRightClick();

        /**
         * Tap privacy button
         */
        void onPrivacyClick();


        void onCancelClick();

        /**
         * Supplies the presenter the view wraps when it builds its phone input view.
         */
        CountryContract.Presenter getPhoneInputPresenter();

    }
}
