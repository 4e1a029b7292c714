/*
 * Shows one child at a time, flips to the next or previous child on a horizontal fling, and draws
 * one dot per child along the bottom edge, with the displayed child's dot highlighted. Touch
 * events pass through a GestureDetector whose fling listener picks the flip direction and the
 * matching animation pair. A one-shot layout listener decides, once children exist, whether to
 * start automatic flipping, and that start is skipped while isAutoFlippable is false. When a
 * parent ViewPager is set, every touch asks it not to intercept, so horizontal swipes move the
 * banner instead of paging the parent.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.ViewPager;

import com.crashlytics.android.Crashlytics;
import com.torlanix.AppResources;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.ThemeColors;

import common.ui.res.values.R;

/**
 * Banner flipper that switches its children on swipe and draws page indicator dots.
 */
public final class BannerViewFlipper extends ViewFlipper {

    /**
     * Optional outer pager; when set, it is told on each touch not to steal the gesture.
     */
    private ViewPager parentViewPager;
    private Paint paint;
    /**
     * Gap in pixels between the bottom edge and the bottom of the dots; defaults to 10.
     */
    private float indicatorPaddingBottom;
    /**
     * Read only by startFlipping, so changing it does not stop flipping that is already running.
     */
    private boolean isAutoFlippable;

    // Gesture detection
    GestureDetector gestureDetector;

    /**
     * Forward and reverse animation pairs, loaded once and swapped in by flipToNext and
     * flipToPrevious.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    private Animation inReverseAnimation;
    private Animation outReverseAnimation;

    public enum IndicatorGravity {
        Right,
        Center,
        Left,
        None
    }

    public IndicatorGravity indicatorGravity = IndicatorGravity.Center;

    GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onFling(
                        final MotionEvent e1,
                        final MotionEvent e2,
                        final float velocityX,
                        final float velocityY) {
                    // A fling counts only when the finger travels more than 50 px horizontally:
                    // e1.x = 300 and e2.x = 200 give 100 and flip forward, while a 30 px move in
                    // either direction does nothing. The listener returns true either way, so the
                    // fling is always consumed.
                    if (e1.getX() - e2.getX() > 50) {
                        BannerViewFlipper.this.flipToNext();
                    } else if (e2.getX() - e1.getX() > 50) {
                        BannerViewFlipper.this.flipToPrevious();
                    }
                    return true;
                }
            };

    public BannerViewFlipper(final Context context) {
        super(context);
        this.paint = new Paint();
        this.indicatorPaddingBottom = 10;
        this.isAutoFlippable = true;

        this.inAnimation =
                AnimationUtils.loadAnimation(this.getContext(), AppResources.Anim.flipin);
        this.outAnimation =
                AnimationUtils.loadAnimation(this.getContext(), AppResources.Anim.flipout);

        this.inReverseAnimation =
                AnimationUtils.loadAnimation(this.getContext(), AppResources.Anim.flipin_reverse);
        this.outReverseAnimation =
                AnimationUtils.loadAnimation(this.getContext(), AppResources.Anim.flipout_reverse);

        this.gestureDetector =
                new GestureDetector(this.getContext(), this.gestureListener);

        this.setInAnimation(this.inAnimation);
        this.setOutAnimation(this.outAnimation);

        // Runs on the first layout that has children: one child stops flipping, two or more start
        // it. The listener then removes itself, so later changes to the child count do not
        // re-evaluate flipping. With no children it stays registered and waits for a later layout.
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top,
                                       int right, int bottom, int oldLeft,
                                       int oldTop, int oldRight, int oldBottom) {
                if (BannerViewFlipper.this.getChildCount() != 0) {
                    if (BannerViewFlipper.this.getChildCount() == 1) {
                        BannerViewFlipper.this.stopFlipping();
                        BannerViewFlipper.this.removeOnLayoutChangeListener(this);
                    } else {
                        BannerViewFlipper.this.startFlipping();
                        BannerViewFlipper.this.removeOnLayoutChangeListener(this);
                    }
                }
            }
        });
    }

    public void setIsAutoFlippable(boolean isAutoFlippable) {
        this.isAutoFlippable = isAutoFlippable;
    }

    public void setFlipperBackgroundColor(int color) {
        this.setBackgroundColor(color);
    }

    public void setParentViewPager(ViewPager viewPager) {
        this.parentViewPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Called before the normal dispatch, so the parent pager is blocked for the whole gesture,
        // including the down event.
        if (this.parentViewPager != null) {
            this.parentViewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void startFlipping() {
        if (this.isAutoFlippable) {
            super.startFlipping();
        }
    }

    /**
     * Interception follows the gesture detector's result, so a detected fling takes the events
     * from the children. An IllegalArgumentException from the detector is logged and treated as
     * not intercepting.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (this.parentViewPager != null) {
                this.parentViewPager.requestDisallowInterceptTouchEvent(true);
            }
            return this.gestureDetector.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(new Exception("BannerViewFlipper_onInterceptTouchEvent: " + e));
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (this.parentViewPager != null) {
                this.parentViewPager.requestDisallowInterceptTouchEvent(true);
            }
            return this.gestureDetector.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(new Exception("BannerViewFlipper_onTouchEvent: " + e));
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The reverse pair stays set after the flip. Automatic flips use whichever pair was set last
     * until flipToNext switches back.
     */
    public void flipToPrevious() {
        this.setInAnimation(this.inReverseAnimation);
        this.setOutAnimation(this.outReverseAnimation);
        this.showPrevious();
    }

    public void flipToNext() {
        this.setInAnimation(this.inAnimation);
        this.setOutAnimation(this.outAnimation);
        this.showNext();
    }

    public void setIndicatorGravity(IndicatorGravity gravity) {
        this.indicatorGravity = gravity;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dots are drawn after the children, so they sit on top of the banner. A single child or
        // None gravity draws nothing.
        if (this.getChildCount() > 1 && this.indicatorGravity != IndicatorGravity.None) {

            int viewWidth = this.getWidth();
            int viewHeight = this.getHeight();

            float startX;
            // Each dot has a radius of 10 px and sits 35 px from the next dot's centre, which
            // leaves a 15 px gap between dots.
            float circleRadius = 10;

            float drawingMargin = 35;

            if (this.indicatorGravity == IndicatorGravity.Right) {
                startX = viewWidth - (this.getChildCount() * drawingMargin);
            } else if (this.indicatorGravity == IndicatorGravity.Left) {
                startX = 0;
            } else {
                // Centres the row: with 3 children and a width of 400, startX = 200 - (105 - 15) /
                // 2 + 10 = 165, so the dots sit at 165, 200 and 235. Right gravity with the same
                // numbers starts at 400 - 105 = 295.
                startX = (viewWidth / 2.0F)
                        - ((this.getChildCount() * drawingMargin - (drawingMargin - 2 * circleRadius))
                        / 2) + circleRadius;
            }

            // Centre line of the dots, one radius above the bottom padding.
            float drawingY = viewHeight - this.indicatorPaddingBottom - circleRadius;

            canvas.save();

            for (int i = 0; i < this.getChildCount(); i++) {
                // The paint object is shared by all dots, so the colour and alpha are set again
                // for every dot.
                if (i == this.getDisplayedChild()) {
                    /*
                     * On selected
                     */

                    this.paint.setColor(ThemeColors.getColorOrDefault(
                            "GlobalItemlistPagecontrollerIndicatorColor",
                            ResourceProxy.getInstance().getResources().getColor(
                                R.color.color_itemlist_pagecontroller_selected
                            )
                    ));
                    // setColor also replaces the alpha, so setAlpha must come after it: 230 of 255
                    // for the selected dot and 63 for the others.
                    this.paint.setAlpha(230);
                    canvas.drawCircle(startX, drawingY, circleRadius, this.paint);
                } else {
                    /*
                     * On deselected
                     */
                    this.paint.setColor(ThemeColors.getColorOrDefault(
                            "GlobalItemlistPagecontrollerColor",
                            ResourceProxy.getInstance().getResources().getColor(
                                R.color.color_itemlist_pagecontroller
                            )
                    ));
                    this.paint.setAlpha(63);
                    canvas.drawCircle(startX, drawingY, circleRadius, paint);
                }
                startX += drawingMargin;
            }
            canvas.restore();
        }
    }

    public void setIndicatorPaddingBottom(float padding) {
        this.indicatorPaddingBottom = padding;
    }
}
