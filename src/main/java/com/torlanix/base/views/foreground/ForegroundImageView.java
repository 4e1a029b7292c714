/*
 * An image view that paints a foreground drawable, read from the ny_foreground attribute of the
 * NYforeground styleable, over its own content. Each override first runs the image view's own
 * behaviour and then hands the same event to a ForegroundHelper, so the foreground is painted
 * last, sized to the view, and kept in step with its pressed, focus and hotspot state.
 */
package com.torlanix.base.views.foreground;

import app.base.res.generated.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ForegroundImageView extends ImageView {
    private ForegroundHelper foregroundHelper;

    public ForegroundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);

        // The attribute is read once and the TypedArray recycled right after; a missing attribute
        // yields a null drawable, which leaves the helper inert.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NYforeground, 0, 0);
        foregroundHelper = ForegroundHelper.create(ta.getDrawable(R.styleable.NYforeground_ny_foreground), this);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // Calling super first puts the foreground above the image.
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
        // Runs after super because the measured size the helper reads is only set there.
        foregroundHelper.updateBounds(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without the helper check the view would refuse redraw requests coming from the
        // foreground drawable.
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
        // After super the view's drawable state is current, so the helper copies the new state.
        foregroundHelper.updateState(this);
    }

    @Override
    public void drawableHotspotChanged(float x, float y) {
        super.drawableHotspotChanged(x, y);
        foregroundHelper.setHotspot(x, y);
    }
}
