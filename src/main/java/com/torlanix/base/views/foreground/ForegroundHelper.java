/*
 * Holds one foreground drawable for a host view and forwards the host's drawing, sizing, state and
 * hotspot callbacks to it. A host builds it once through create, then calls draw after its own
 * drawing, setBounds or updateBounds as its size changes, and the state methods as its drawable
 * state changes. The forwarding methods do nothing when no drawable was given.
 */
package com.torlanix.base.views.foreground;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用ForegroundHelper委託方式，進行View中foreground相關的實作
 * foreground由NYforeground的ny_foreground attr提供
 */
public final class ForegroundHelper {
    /**
     * The single foreground; null when the host's attribute held no drawable.
     */
    private Drawable drawable;

    private ForegroundHelper() {
        // NOTE: ForegroundHelper不可被外界初始化
    }

    /**
     * The callback lets the drawable ask the host to redraw it, and setWillNotDraw(false) makes
     * the host run its draw pass even when it is a layout; requestLayout and invalidate then give
     * the foreground its first size and drawing.
     */
    protected final static ForegroundHelper create(Drawable drawable, View providerView) {
        ForegroundHelper foregroundHelper = new ForegroundHelper();
        foregroundHelper.drawable = drawable;

        //設定foreground
        if (foregroundHelper.drawable != null) {
            foregroundHelper.drawable.setCallback(providerView);
            providerView.setWillNotDraw(false);
            providerView.requestLayout();
            providerView.invalidate();
        } else {
            // With no foreground a layout may skip drawing, as layouts do by default; a view that
            // draws itself, such as an image view, keeps drawing.
            providerView.setWillNotDraw(providerView instanceof ViewGroup);
        }
        return foregroundHelper;
    }

    protected final void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    /**
     * Bounds cover the whole view from its top-left corner, e.g. a 200 by 80 view gives (0, 0,
     * 200, 80); invalidate then redraws at the new size.
     */
    protected final void setBounds(int w, int h, View parentView) {
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            parentView.invalidate();
        }
    }

    /**
     * Like setBounds but uses the measured size, which exists during measuring, before
     * onSizeChanged reports the laid-out size.
     */
    protected final void updateBounds(View parentView) {
        if (drawable != null) {
            drawable.setBounds(0, 0, parentView.getMeasuredWidth(), parentView.getMeasuredHeight());
            parentView.invalidate();
        }

    }

    /**
     * 判斷who 是不是 foreground
     *
     * @param who 待判定的Drawable
     * @return who 是否為 foreground
     */
    protected final boolean isDrawable(Drawable who) {
        // Hosts use this in verifyDrawable so redraw requests from the foreground are accepted as
        // their own.
        return who == drawable;
    }

    public final void jumpToCurrentState() {
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    protected final void updateState(View parentView) {
        // Only stateful drawables take the host's state set, so a pressed or focused host can
        // change how the foreground looks.
        if (drawable != null && drawable.isStateful()) {
            drawable.setState(parentView.getDrawableState());
        }

    }

    public final void setHotspot(float x, float y) {
        // Hotspots need API 21 (Lollipop); on older versions the call is skipped.
        if (drawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable.setHotspot(x, y);
        }
    }
}
