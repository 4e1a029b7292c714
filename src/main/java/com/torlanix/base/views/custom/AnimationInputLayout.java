/*
 * Builds a vertical layout in code: a row holding an EditText and an eye TextView, then a red
 * error TextView. setMask hides the text as a password and shows the eye; tapping the eye flips
 * the masking through toggleMask and then runs the optional listener. resume and pause give and
 * take the soft keyboard, playErrorAnimation shakes the whole layout sideways, and showError and
 * clearError recolour the text and show or hide the message line.
 */
package com.torlanix.base.views.custom;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.base.R;

/**
 * An input field with an error line under it: the error shakes the field, a masked field (password)
 * gets an eye that shows or hides its text.
 */
public class AnimationInputLayout extends LinearLayout {

    /**
     * Public, so callers may reach the EditText directly; the wrapper methods below only forward
     * to it.
     */
    public EditText editText;
    private final TextView errorView;
    private final TextView eyeView;
    /**
     * Whether the text is hidden right now; set by setMask and flipped by each eye tap.
     */
    private boolean masked;
    private Runnable onEyeIconClickListener;

    public AnimationInputLayout(Context context) {
        this(context, null);
    }

    public AnimationInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        // The layout's android:hint is the field's hint.
        TypedArray hint = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        // When the layout sets no hint, getText gives null and the field has no hint.
        editText.setHint(hint.getText(0));
        // recycle hands the TypedArray back, so it must not be read after this.
        hint.recycle();
        // Width 0 with weight 1 gives the field all the row width the eye leaves.
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        eyeView = new TextView(context);
        eyeView.setText(R.string.input_show_password);
        // Hidden until setMask(true).
        eyeView.setVisibility(GONE);
        eyeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mask flips before the listener runs.
                toggleMask();
                if (onEyeIconClickListener != null) {
                    onEyeIconClickListener.run();
                }
            }
        });
        row.addView(eyeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setTextColor(Color.RED);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputType(int inputType) {
        // Call before setMask: a password input type sets its own transformation method, which
        // would otherwise replace the one setMask chose.
        editText.setInputType(inputType);
    }

    /** A masked field hides its text (as a password) until the eye is tapped. */
    public void setMask(boolean mask) {
        masked = mask;
        eyeView.setVisibility(mask ? VISIBLE : GONE);
        // Turning the mask off removes the transformation altogether, while a tap on the eye shows
        // the text through HideReturnsTransformationMethod.
        editText.setTransformationMethod(mask ? PasswordTransformationMethod.getInstance() : null);
    }

    private void toggleMask() {
        masked = !masked;
        editText.setTransformationMethod(masked ? PasswordTransformationMethod.getInstance()
                : HideReturnsTransformationMethod.getInstance());
        // Puts the cursor after the last character, since changing the transformation method can
        // move it.
        editText.setSelection(editText.getText().length());
    }

    public void setOnEyeIconClickListener(Runnable listener) {
        onEyeIconClickListener = listener;
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /** Told when the keyboard's action key is pressed in the field. */
    public void setOnEditListener(TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }

    public String getText() {
        return editText.getText().toString();
    }

    /** Gives the field the focus and the keyboard. */
    public void resume() {
        editText.requestFocus();
        // getSystemService may give null, hence the check; SHOW_IMPLICIT asks for the keyboard as
        // a request the user did not make explicitly.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Takes the keyboard away from the field. */
    public void pause() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token is null while the view is not attached, and then nothing is hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Shakes the field; the listener hears when the shake ends. */
    public void playErrorAnimation(Animator.AnimatorListener listener) {
        // Animates this whole layout's translationX through 0, 20, -20, 10, -10 and back to 0
        // pixels, so it ends where it started; the five swings share the 300 ms.
        ObjectAnimator shake = ObjectAnimator.ofFloat(this, "translationX", 0, 20, -20, 10, -10, 0);
        shake.setDuration(300);
        if (listener != null) {
            shake.addListener(listener);
        }
        shake.start();
    }

    public void showError() {
        // Only the text turns red; the message line is left as it is.
        editText.setTextColor(Color.RED);
    }

    public void showError(String message) {
        showError();
        errorView.setText(message);
        errorView.setVisibility(VISIBLE);
    }

    public void clearError() {
        // Sets black text and hides the message line; the old message stays in errorView until the
        // next showError(String).
        editText.setTextColor(Color.BLACK);
        errorView.setVisibility(GONE);
    }
}
