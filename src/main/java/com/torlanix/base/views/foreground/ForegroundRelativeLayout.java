/*
 * A relative layout that paints a foreground drawable from the NYforeground styleable's
 * ny_foreground attribute over its children. The overrides call the layout's own handling first
 * and then pass the event to a ForegroundHelper, keeping the foreground on top, sized to the
 * layout and in step with its state and touch hotspot.
 */
package com.torlanix.base.views.foreground;

import app.base.res.generated.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ForegroundRelativeLayout extends RelativeLayout {
    private ForegroundHelper foregroundHelper;

    public ForegroundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ForegroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NYforeground, 0, 0);
        // Layouts skip drawing by default; the helper turns drawing on only when a foreground
        // exists, otherwise leaving it off.
        foregroundHelper = ForegroundHelper.create(ta.getDrawable(R.styleable.NYforeground_ny_foreground), this);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the children, so the foreground drawn next covers them.
        super.draw(canvas);
        foregroundHelper.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        foregroundHelper.setBounds(w, h, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size is only known once super.onMeasure has run.
        foregroundHelper.updateBounds(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting the foreground here lets its own invalidation requests redraw the layout.
        return super.verifyDrawable(who) || foregroundHelper.isDrawable(who);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        foregroundHelper.jumpToCurrentState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The helper reads the layout's state after super has refreshed it.
        foregroundHelper.updateState(this);
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        foregroundHelper.setHotspot(x, y);
    }
}
