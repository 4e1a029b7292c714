/*
 * Masks text only on screen through a TransformationMethod, so the Editable keeps what was typed
 * and getRealText returns it. Touch handling checks each finished tap against the right compound
 * drawable and sends hits to the cancel listener instead of the normal edit handling.
 */
package com.torlanix.memberzone.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that can show its text masked (all but the first and last three characters as "*")
 * while getRealText keeps the text typed, and that reports taps on its right-hand icon.
 */
public class MaskEditText extends AppCompatEditText {

    public interface OnCancelClickListener {
        void onCancelClick();
    }

    private OnCancelClickListener cancelClickListener;

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Plain getText() is enough because the mask changes only what is drawn, not the stored text.
     */
    public CharSequence getRealText() {
        return getText();
    }

    public void setIsMask(boolean isMask) {
        // Each call makes a new MaskTransformation; null removes it, so the text shows as typed.
        setTransformationMethod(isMask ? new MaskTransformation() : null);
    }

    /**
     * The field can still be tapped, but takes no typing.
     */
    public void disableTextInput() {
        setKeyListener(null);
        setCursorVisible(false);
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        this.cancelClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the right-hand
        // icon.
        Drawable right = getCompoundDrawables()[2];
        // A hit is an ACTION_UP whose x lies within the icon's width left of the right padding;
        // e.g. width 300, right padding 10, icon 40 gives x ≥ 250. Returning true keeps the tap
        // from the text handling.
        if (cancelClickListener != null && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            cancelClickListener.onCancelClick();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private static final class MaskTransformation implements TransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Up to six characters nothing lies between the first and last three, so the source is
            // returned as is.
            if (source == null || source.length() <= 6) {
                return source;
            }
            StringBuilder masked = new StringBuilder(source);
            // Masks indices 3 to length − 4; e.g. the 10 characters "ABCDEFGHIJ" become
            // "ABC****HIJ".
            for (int i = 3; i < source.length() - 3; i++) {
                masked.setCharAt(i, '*');
            }
            return masked.toString();
        }

        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }
    }
}
