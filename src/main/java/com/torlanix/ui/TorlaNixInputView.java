/*
 * Labeled text field with a title, a MaskEditText and an error line, switching between a normal
 * look and an error look. The constructor sets default colors, texts and drawables, then replaces
 * them with any XML attributes given. showError swaps in the error background and right icon and
 * lets that icon clear the field. hideError restores the normal background and icon. The
 * constructor's text watcher calls hideError as soon as the text changes while an error is shown.
 */
package com.torlanix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.AppResources.DrawableResources;
import com.torlanix.AppResources.StringIds;
import com.torlanix.AppResources.Styleable;
import com.torlanix.memberzone.ui.MaskEditText;

public class TorlaNixInputView extends LinearLayout {

    private TextView titleView;
    public MaskEditText inputView;
    private TextView errorTextView;

    /**
     * These four resource ids define the two looks. showError and hideError read them on every
     * switch, so a change takes effect at the next switch.
     */
    private int normalBackgroundRes;
    private int errorBackgroundRes;
    private int normalIconRes;
    private int errorIconRes;

    /**
     * showError sets this and hideError clears it; the text watcher checks it so hideError only
     * runs when an error is shown.
     */
    private boolean errorShown = false;

    public TorlaNixInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), AppResources.Layout2.torlanix_input_layout, this);
        this.titleView = (TextView) view.findViewById(AppResources.IdResources.torlanix_input_title);
        this.errorTextView = (TextView) view.findViewById(AppResources.IdResources.torlanix_input_error);
        this.inputView = (MaskEditText) view.findViewById(AppResources.IdResources.torlanix_input_edittext);
        this.normalBackgroundRes = DrawableResources.torlanix_input_selector;
        this.errorBackgroundRes = DrawableResources.bg_torlanix_input_line_error;
        // 0 means no right drawable in the normal state.
        this.normalIconRes = 0;
        this.errorIconRes = DrawableResources.icon_common_clear;

        errorTextView.setText(getResources().getString(StringIds.torlanix_input_view_error_msg));
        titleView.setTextColor(Color.parseColor("#666666"));
        errorTextView.setTextColor(Color.parseColor("#ff5533"));
        inputView.setBackgroundResource(normalBackgroundRes);

        // Without attributes, the defaults set above stay in place. Each attribute read below
        // falls back to the same default.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, Styleable.TorlaNixInputView, 0, 0);
            String titleText = array.getString(Styleable.TorlaNixInputView_inputTitle);
            int titleColor = array.getColor(Styleable.TorlaNixInputView_inputTextColor, Color.parseColor("#666666"));
            String error = array.getString(Styleable.TorlaNixInputView_errorMsg);
            int errorColor = array.getColor(Styleable.TorlaNixInputView_errorMsgColor, Color.parseColor("#ff5533"));
            normalIconRes = array.getResourceId(Styleable.TorlaNixInputView_normalIcon, 0);
            errorIconRes = array.getResourceId(Styleable.TorlaNixInputView_errorIcon, DrawableResources.icon_common_clear);
            normalBackgroundRes = array.getResourceId(Styleable.TorlaNixInputView_normalBackground, DrawableResources.torlanix_input_selector);
            errorBackgroundRes = array.getResourceId(Styleable.TorlaNixInputView_errorBackground, DrawableResources.bg_torlanix_input_line_error);

            if (titleText != null) {
                titleView.setText(titleText);
            }

            titleView.setTextColor(titleColor);

            if (error != null) {
                errorTextView.setText(error);
            }

            errorTextView.setTextColor(errorColor);
            // Applied again because normalBackgroundRes may just have been changed by an
            // attribute.
            inputView.setBackgroundResource(normalBackgroundRes);

            // The TypedArray is recycled only after every value has been read.
            array.recycle();
        }

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change to the text, including one made through setText, hides a shown error.
                if (errorShown) {
                    hideError();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public MaskEditText getInputView() {
        return this.inputView;
    }

    public TextView getErrorTextView() {
        return this.errorTextView;
    }

    public void setTitle(String title) {
        if (this.hasTitleView()) {
            this.titleView.setText(title);
        }
    }

    public void setTitle(CharSequence title) {
        if (this.hasTitleView()) {
            this.titleView.setText(title);
        }
    }

    public void setTitleColor(int color) {
        if (this.hasTitleView()) {
            this.titleView.setTextColor(color);
        }
    }

    public void setText(String text) {
        if (this.hasInputView()) {
            this.inputView.setText(text);
        }
    }

    public void setText(CharSequence text) {
        if (this.hasInputView()) {
            this.inputView.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (this.hasInputView()) {
            this.inputView.setTextColor(color);
        }
    }

    public void setHint(String text) {
        if (this.hasInputView()) {
            this.inputView.setHint(text);
        }
    }

    public void setErrorMsg(String errorMsg) {
        if (this.errorTextView != null) {
            this.errorTextView.setText(errorMsg);
        }
    }

    /**
     * The error stays until the text changes, the right icon's cancel fires, or hideError is
     * called. The message itself comes from the attribute or from setErrorMsg.
     */
    public final void showError() {
        this.errorTextView.setVisibility(View.VISIBLE);
        inputView.setBackgroundResource(errorBackgroundRes);
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, errorIconRes, 0);
        inputView.setOnCancelClickListener(new MaskEditText.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                // Clearing the text fires the watcher, which already hides the error, so hideError
                // runs a second time with the same result.
                inputView.setText("");
                hideError();
            }
        });
        errorShown = true;
    }

    public final void hideError() {
        this.errorTextView.setVisibility(View.GONE);
        inputView.setBackgroundResource(normalBackgroundRes);
        inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIconRes, 0);
        inputView.setOnCancelClickListener(null);
        errorShown = false;
    }

    /**
     * Applies the icon immediately, even while an error is shown, and hideError restores this
     * icon.
     */
    public void setIcon(int resId) {
        normalIconRes = resId;
        if (this.hasInputView()) {
            this.inputView.setCompoundDrawablesWithIntrinsicBounds(0, 0, normalIconRes, 0);
        }
    }

    /**
     * Only stored here; the icon appears at the next showError.
     */
    public void setErrorIcon(int errorResId) {
        errorIconRes = errorResId;
    }

    /**
     * Adds a watcher alongside the constructor's watcher instead of replacing it.
     */
    public void setTextWatcher(TextWatcher watcher) {
        if (this.hasInputView()) {
            this.inputView.addTextChangedListener(watcher);
        }
    }

    /**
     * Hands the field's focus changes to focusChangeListener, with this view; typing already
     * hides a shown error.
     */
    public void hideErrorOnTextChange() {
        // focusChangeListener is read when focus changes, so it may be assigned before or after
        // this call. Until this method runs, the field is never used.
        inputView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(TorlaNixInputView.this, hasFocus);
                }
            }
        });
    }

    private boolean hasTitleView() {
        return (this.titleView != null);
    }

    private boolean hasInputView() {
        return (this.inputView != null);
    }

    /**
     * Receives this whole view, not the inner MaskEditText, as the view whose focus changed.
     */
    public View.OnFocusChangeListener focusChangeListener;
}
