/*
 * Custom vertical LinearLayout where the user types a coupon code: it inflates the keyin layout,
 * keeps the input in upper case, sets a three-colour hint and tints the submit button. A click on
 * the button validates the text, hides the keyboard and passes the code to the presenter, after a
 * login dialog if the user is logged out. The presenter drives the rest through the View2
 * callbacks: loading and error toasts, clearing the input on success, showing or hiding the
 * warning panel, and opening login. setPresenter must run before any click, because onClick calls
 * the presenter without a null check.
 */
package com.torlanix.module.coupon.ui.keyin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torlanix.AppResources;
import com.torlanix.base.utils.ToastUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.module.coupon.CouponR;
import com.torlanix.module.coupon.service.CouponMsgManager;
import com.torlanix.theme.ThemeTintHelper;

@SuppressWarnings("all")
public final class CouponKeyinView extends LinearLayout implements View.OnClickListener, CouponKeyinContract.View2 {

    CouponMsgManager msgManager;
    CouponKeyinContract.Presenter presenter;

    ViewGroup warningPanel;
    ViewGroup inputPanel;
    EditText inputView;
    Button submitButton;

    public CouponKeyinView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);

        inflate(getContext(), CouponR.LayoutRes2.keyin, this);
        warningPanel = (ViewGroup) findViewById(CouponR.IdRes2.coupon_keyin_warning_panel);
        inputPanel = (ViewGroup) findViewById(CouponR.IdRes2.coupon_keyin_input_panel);
        ImageView infoIcon = (ImageView) findViewById(CouponR.IdRes2.warning);
        // Both tint arguments use the same colour resource, so the icon looks the same in every
        // state.
        ThemeTintHelper.tintImage(infoIcon, getResources().getColor(CouponR.ColorRes2.cms_color_black_40),
                getResources().getColor(CouponR.ColorRes2.cms_color_black_40));
        inputView = (EditText) findViewById(CouponR.IdRes2.ecoupon_keyin_input);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Forces upper case. setText fires this watcher again, but on that pass the text
                // already equals its upper-case form, so the recursion stops after one extra call:
                // typing "ab" sets "AB", and the second pass does nothing. Each rewrite moves the
                // cursor to the end.
                if (s != null) {
                    String stringValue = s.toString();
                    String stringValueToUpper = stringValue.toUpperCase();
                    if (!stringValueToUpper.equals(stringValue)) {
                        inputView.setText(stringValueToUpper);
                        inputView.setSelection(s.length());
                    }
                }
            }
        });
        // The hint is three strings joined by TextUtils.concat, which keeps each part's
        // ForegroundColorSpan; the middle part takes the price red from CmsColorSettings and the
        // outer parts a fixed black resource.
        Spannable spannable1 = new SpannableString(getResources().getString(CouponR.StringRes2.ecoupon_keyin_hint_first));
        Spannable spannable2 = new SpannableString(getResources().getString(CouponR.StringRes2.ecoupon_keyin_hint_second));
        Spannable spannable3 = new SpannableString(getResources().getString(CouponR.StringRes2.ecoupon_keyin_hint_third));
        spannable1.setSpan(new ForegroundColorSpan(getResources().getColor(CouponR.ColorRes2.cms_color_black_735)), 0, spannable1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable2.setSpan(new ForegroundColorSpan(CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.font_color_price))), 0, spannable2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable3.setSpan(new ForegroundColorSpan(getResources().getColor(CouponR.ColorRes2.cms_color_black_735)), 0, spannable3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence hintText = TextUtils.concat(spannable1, spannable2, spannable3);
        inputView.setHint(hintText);

        submitButton = (Button) findViewById(CouponR.IdRes2.ecoupon_keyin_get_button);
        // Both colour arguments are the same red from CmsColorSettings, based on bg_item_checkout.
        Drawable drawable = ThemeTintHelper.tintDrawableResource(CouponR.DrawableRes2.coupon_invalid_btn_bg,
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout)),
                CmsColorSettings.getInstance().getRegularRed(getResources().getColor(CouponR.ColorRes2.bg_item_checkout))
        );
        submitButton.setBackground(drawable);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void setPresenter(CouponKeyinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setMsgManager(CouponMsgManager msgManager) {
        this.msgManager = msgManager;
    }

    @Override
    public void showError(String errorMessage) {
        // Clears the field before the toast, so the user must retype the code after a failure.
        inputView.setText("");
        ToastUtils.showToast(getContext(), errorMessage);
    }

    @Override
    public void showLoading() {
        ToastUtils.showToast(getContext(), getContext().getString(CouponR.StringRes2.ecoupon_keyin_loading));
    }

    @Override
    public void onClick(View v) {
        final String code = inputView.getText().toString();
        // Only a completely empty field is rejected; a code made of spaces is sent as it is.
        if ("".equals(code)) {
            String alertMessage = getContext().getString(CouponR.StringRes2.ecoupon_keyin_empty_alert);
            ToastUtils.showToast(getContext(), alertMessage);
            return;
        }
        // The keyboard is hidden only when the input holds focus, and the step is skipped if no
        // InputMethodManager is returned.
        if (inputView.hasFocus()) {
            View keyboardView = inputView;
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(keyboardView.getWindowToken(), 0);
        }

        // When logged out, confirming the dialog still calls submitCoupon; the presenter then
        // saves the code in PendingCouponStore and calls goToLogin. Closing the dialog any other
        // way sends nothing.
        if (presenter.isLoggedIn()) {
            presenter.submitCoupon(code);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(CouponR.StringRes2.coupon_login_dialog_title);
            builder.setPositiveButton(AppResources.StringIds.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.submitCoupon(code);
                }
            });
            builder.show();
        }

    }

    @Override
    public void setWarningVisible(boolean visible) {
        if (visible) {
            warningPanel.setVisibility(View.VISIBLE);
        } else {
            warningPanel.setVisibility(View.GONE);

            // When the warning is hidden, the input panel gets a 15dp top margin converted to
            // pixels for the current density, and its other margins are set to zero.
            int margin15 = DisplayUtils.dpToPx(15.0f, getResources().getDisplayMetrics());
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) inputPanel.getLayoutParams();
            param.setMargins(0, margin15, 0, 0);
        }
    }

    @Override
    public void goToLogin() {
        // Opens login through SchemeNavigator; the presenter has already stored the code to resume
        // with.
        SchemeNavigator.openLoginWithScheme(getContext(), null, "", new Bundle(), false);
    }

    @Override
    public void resetInput() {
        // Called after a successful collect: shows the ecoupon_get_title toast, then empties the
        // field.
        ToastUtils.showToast(getContext(), getContext().getString(CouponR.StringRes2.ecoupon_get_title));
        inputView.setText("");
    }
}
