/*
 * Draws a row of page dots for a ViewPager in which a few dots show at full size while the rest
 * shrink toward the edges and scroll into view as pages change. setCount builds the target radius
 * list in the shared IndicatorState and one Dot per page; moveForward and moveBackward rewrite
 * those targets and may request a scroll through Scrollable.scrollTo; updateDotAnimations then
 * animates each Dot radius toward its target. onDraw paints the dots from the animated radii,
 * shifted left by the animated scroll offset.
 */
package com.torlanix.base.views.overflowindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.CountProvider;

import java.util.ArrayList;
import java.util.List;

public class OverflowIndicator extends View implements Scrollable {

    // shared const
    public final static int dotSizeNone = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 0, Resources.getSystem().getDisplayMetrics());
    /**
     * Radii are converted from dp with the system display metrics and truncated to whole pixels;
     * at density 2 this gives none 0, min 2, small 3, medium 4 and large 5.
     */
    public final static int dotSizeMin = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
    public final static int dotSizeSmall = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1.9f, Resources.getSystem().getDisplayMetrics());
    public final static int dotSizeMedium = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().getDisplayMetrics());
    public final static int dotSizeLarge = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 2.5f, Resources.getSystem().getDisplayMetrics());
    /**
     * Dots more than this many positions from the selected one are neither drawn nor animated.
     */
    private static int visibleRange = 10;
    private PageChangeListener pageListener;
    /**
     * Horizontal shift in pixels, changed only by the scroll animator and subtracted from every
     * dot's x.
     */
    private int scrollOffset = 0;
    /**
     * One animator slot per dot index, so a new radius animation can cancel the one still running
     * for that dot.
     */
    private List<ValueAnimator> dotAnimators = new ArrayList<>();
    /**
     * Animated radii, parallel to state.sizes, which holds the target radii.
     */
    private List<Dot> dots = new ArrayList<>();
    private IndicatorState state;
    private int pageCount;
    private Paint activePaint = new Paint();
    private Paint inactivePaint = new Paint();
    private int dotDiameter;
    private int dotGap;
    private ValueAnimator scrollAnimator;
    /**
     * x of the first dot's centre before scrolling.
     */
    private int startOffset;
    private int viewWidth;

    public OverflowIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.activePaint.setAntiAlias(true);
        this.inactivePaint.setAntiAlias(true);

        // set color, could be replaced by color attributes
        this.activePaint.setColor(Color.parseColor("#999999"));
        this.activePaint.setStyle(Paint.Style.FILL);
        this.inactivePaint.setColor(Color.parseColor("#E1E1E1"));
        this.inactivePaint.setStyle(Paint.Style.FILL);
        this.scrollAnimator = new ValueAnimator();

        // set default dot size
        this.dotDiameter = 2 * dotSizeLarge;
        // With a large radius of 5 the diameter is 10 and the gap 5 + 2 = 7, so dot centres sit 17
        // pixels apart.
        this.dotGap = dotSizeLarge + (dotSizeLarge / 2);

        // maxScroll is four pitches minus one gap, 17 * 4 - 7 = 61 in that example; moveForward
        // scrolls only past it.
        this.state = new IndicatorState(this.dotDiameter, this.dotGap, (this.dotDiameter + this.dotGap) * 4 - this.dotGap, this);

        // The view is seven pitches wide, 119 pixels in the example, and one dot high.
        this.viewWidth = (this.dotDiameter + this.dotGap) * 7;
        this.computeStartOffset(this.viewWidth);
    }

    /**
     * For 2 to 5 pages the row is centred: with 3 pages, 119 / 2 - (3 * 17 - 7) / 2 + 5 = 59 - 22
     * + 5 = 42, giving centres 42, 59 and 76. Any other count puts the first centre at 2 * 17 - 7
     * / 2 = 31.
     */
    private void computeStartOffset(int viewWidth) {
        switch (this.pageCount) {
            case 2:
            case 3:
            case 4:
            case 5:
                this.startOffset = (viewWidth / 2) - (((this.pageCount * (this.dotDiameter + this.dotGap)) - this.dotGap) / 2) + (this.dotDiameter / 2);
                break;
            default:
                this.startOffset = (this.dotDiameter + this.dotGap) * 2 - (this.dotGap / 2);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are overridden; the size comes only from the dot metrics.
        setMeasuredDimension(this.viewWidth, this.dotDiameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.pageCount == 0 || this.pageCount == 1) {
            return;
        }

        int startOffset = this.startOffset;
        int drawStart = getDrawRangeStart();
        int drawEnd = getDrawRangeEnd();

        // Jumps to the x of the first dot in range, one pitch per skipped index.
        startOffset += (this.dotDiameter + this.dotGap) * drawStart;
        for (int i = drawStart; i < drawEnd; i++) {
            if (!isValidIndex(i, this.dots)) {
                break;
            }
            int x = startOffset - scrollOffset;
            int y = this.dotDiameter / 2;
            // Only the selected index uses the active paint, whatever the radii.
            canvas.drawCircle(x, y, this.dots.get(i).radius, i == this.state.selectedIndex ? this.activePaint : this.inactivePaint);
            startOffset += (this.dotDiameter + this.dotGap);
        }

    }

    public final void setViewPager(ViewPager pager) {
        // initialize states
        this.pageCount = 0;
        this.scrollOffset = 0;
        // A listener this indicator made earlier is taken off the given pager first, so repeat
        // calls on it do not add a second one.
        if (this.pageListener != null) {
            pager.removeOnPageChangeListener(this.pageListener);
        }

        // initialize listeners
        this.pageListener = new PageChangeListener(this, pager);
        pager.addOnPageChangeListener(this.pageListener);
        // The pager must already have an adapter; a CountProvider adapter gives the dot count
        // through getPosition, any other through getCount.
        if (pager.getAdapter() instanceof CountProvider) {
            setCount(((CountProvider) pager.getAdapter()).getPosition());
        } else {
            setCount(pager.getAdapter().getCount());
        }
    }

    /**
     * Up to five pages start with the first dot large and the rest medium; more pages start large,
     * three medium, small, min, then hidden, e.g. 8 pages give 5,4,4,4,3,2,0,0 at density 2. A
     * count of zero still leaves one large entry, which onDraw never shows.
     */
    public void setCount(int pageCount) {
        // reset data
        this.state.sizes.clear();
        this.state.selectedIndex = 0;

        // catch up start state
        if (pageCount <= 5) {
            this.state.sizes.add(0, dotSizeLarge);
            for (int i = 1; i < pageCount; i++) {
                this.state.sizes.add(dotSizeMedium);
            }
        } else {
            this.state.sizes.add(0, dotSizeLarge);
            this.state.sizes.add(1, dotSizeMedium);
            this.state.sizes.add(2, dotSizeMedium);
            this.state.sizes.add(3, dotSizeMedium);
            this.state.sizes.add(4, dotSizeSmall);
            this.state.sizes.add(5, dotSizeMin);
            for (int i = 6; i < pageCount; i++) {
                this.state.sizes.add(i, dotSizeNone);
            }
        }

        // notify stuffs
        this.pageCount = pageCount;
        // Dots start at their target radii, so a new count appears without animation; an animator
        // slot is appended per dot.
        this.dots.clear();
        for (Integer size : this.state.sizes) {
            this.dots.add(new Dot(size));
            this.dotAnimators.add(new ValueAnimator());
        }

        // Needs the new pageCount assigned above to pick the layout.
        this.computeStartOffset(this.viewWidth);
        invalidate();
        // Animates the scroll back to 0 from its current offset.
        scrollTo(0);
    }

    /**
     * With five or fewer dots only the old and new selections swap between medium and large; with
     * more, the band of full-size dots follows the selection and the row may scroll.
     */
    public final void moveForward(int toIndex) {
        IndicatorState state = this.state;
        if (IndicatorState.isValidIndex(toIndex, state.sizes)) {
            if (state.sizes.size() <= 5) {
                int originIndex = state.selectedIndex;
                state.selectedIndex = toIndex;
                state.updateDotSizes(state.selectedIndex, originIndex);
            } else {
                boolean shouldScroll = false;
                int originIndex = state.selectedIndex;
                state.selectedIndex = toIndex;
                state.updateDotSizes(state.selectedIndex, originIndex);
                int selected = state.selectedIndex;
                // The band shifts when the jump spans five or more dots, or when the four dots
                // behind the new selection are all medium; otherwise only the old selection drops
                // to medium. E.g. with 8 pages, moving 3 to 4 leaves 4,4,4,4,5,2,0,0, so indices 0
                // to 3 are medium and the band shifts.
                if (!IndicatorState.isDistant(selected, originIndex)
                        && (selected <= 3 || state.sizes.get(selected - 1) != dotSizeMedium
                        || state.sizes.get(selected - 2) != dotSizeMedium
                        || state.sizes.get(selected - 3) != dotSizeMedium
                        || state.sizes.get(selected - 4) != dotSizeMedium)) {
                    state.sizes.set(originIndex, dotSizeMedium);
                } else {
                    // shrink the dots behind the selected one
                    state.sizes.set(selected - 1, dotSizeMedium);
                    state.sizes.set(selected - 2, dotSizeMedium);
                    state.sizes.set(selected - 3, dotSizeMedium);
                    state.sizes.set(selected - 4, dotSizeSmall);
                    if (selected - 5 >= 0) {
                        state.sizes.set(selected - 5, dotSizeMin);
                        for (int i = selected - 6; i >= 0; i--) {
                            state.sizes.set(i, dotSizeNone);
                        }
                    }
                    shouldScroll = true;
                }
                // reveal the next dot
                if (IndicatorState.isValidIndex(selected + 1, state.sizes) && state.sizes.get(selected + 1) < dotSizeMin) {
                    state.sizes.set(selected + 1, dotSizeMin);
                    shouldScroll = true;
                }
                if (shouldScroll) {
                    // Scrolls only once the selected dot lies beyond maxScroll: index 4 gives 68 -
                    // 61 = 7, index 5 gives 85 - 61 = 24.
                    int offset = selected * (state.itemSize + state.itemSpacing);
                    if (offset > state.maxScroll) {
                        state.scrollTarget = offset - state.maxScroll;
                        state.scrollable.scrollTo(state.scrollTarget);
                    }
                }
            }
        }
        // Runs even for an out-of-range index; only dots whose radius differs from the target get
        // animated.
        updateDotAnimations();
    }

    /**
     * Mirror of moveForward: the band of full-size dots sits after the selection, the four
     * following dots are checked, and a hidden previous dot is revealed.
     */
    public final void moveBackward(int toIndex) {
        IndicatorState state = this.state;
        if (IndicatorState.isValidIndex(toIndex, state.sizes)) {
            if (state.sizes.size() <= 5) {
                int originIndex = state.selectedIndex;
                state.selectedIndex = toIndex;
                state.updateDotSizes(state.selectedIndex, originIndex);
            } else {
                boolean shouldScroll = false;
                int originIndex = state.selectedIndex;
                state.selectedIndex = toIndex;
                state.updateDotSizes(state.selectedIndex, originIndex);
                int selected = state.selectedIndex;
                // Checking against size - 4 is the far-end counterpart of selected <= 3, where
                // fewer than four dots follow.
                if (!IndicatorState.isDistant(selected, originIndex)
                        && (selected >= state.sizes.size() - 4 || state.sizes.get(selected + 1) != dotSizeMedium
                        || state.sizes.get(selected + 2) != dotSizeMedium
                        || state.sizes.get(selected + 3) != dotSizeMedium
                        || state.sizes.get(selected + 4) != dotSizeMedium)) {
                    state.sizes.set(originIndex, dotSizeMedium);
                } else {
                    // shrink the dots ahead of the selected one
                    state.sizes.set(selected + 1, dotSizeMedium);
                    state.sizes.set(selected + 2, dotSizeMedium);
                    state.sizes.set(selected + 3, dotSizeMedium);
                    state.sizes.set(selected + 4, dotSizeSmall);
                    if (IndicatorState.isValidIndex(selected + 5, state.sizes)) {
                        state.sizes.set(selected + 5, dotSizeMin);
                        for (int i = selected + 6; i < state.sizes.size(); i++) {
                            state.sizes.set(i, dotSizeNone);
                        }
                    }
                    shouldScroll = true;
                }
                // reveal the previous dot
                if (IndicatorState.isValidIndex(selected - 1, state.sizes) && state.sizes.get(selected - 1) < dotSizeMin) {
                    state.sizes.set(selected - 1, dotSizeMin);
                    shouldScroll = true;
                }
                if (shouldScroll) {
                    int offset = selected * (state.itemSize + state.itemSpacing);
                    // Scrolls back only when the selected dot lies left of the current target,
                    // e.g. target 24 and index 1 give 17, so the row scrolls to 17.
                    if (offset < state.scrollTarget) {
                        state.scrollTarget = offset;
                        state.scrollable.scrollTo(state.scrollTarget);
                    }
                }
            }
        }
        updateDotAnimations();
    }

    /**
     * For each in-range dot whose animated radius differs from its target, cancels the animator in
     * its slot and starts a 200 ms decelerating one.
     */
    private void updateDotAnimations() {
        int dotStartIndex = getDrawRangeStart();
        int dotEndIndex = getDrawRangeEnd();

        // The inclusive end can reach one past the list; the index check ends the loop there.
        for (int i = dotStartIndex; i <= dotEndIndex; i++) {
            if (!isValidIndex(i, this.dots)) {
                break;
            }
            Dot dot = this.dots.get(i);
            // current radius and target radius
            float startValue = this.dots.get(i).radius;
            float endValue = this.state.sizes.get(i);
            if (startValue == endValue) {
                continue;
            }
            // stop animator
            this.dotAnimators.get(i).cancel();

            // shrinking from large to medium starts at medium
            if (startValue == dotSizeLarge && endValue == dotSizeMedium) {
                // The previously selected dot drops to medium at once instead of shrinking
                // gradually.
                startValue = dotSizeMedium;
            }

            // start animation
            ValueAnimator dotAnimator = ValueAnimator.ofFloat(startValue, endValue);
            dotAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    // get new value and update view
                    dot.radius = (float) animation.getAnimatedValue();
                    // cause view redraw, since we changed view's property.
                    invalidate();
                }
            });
            dotAnimator.setDuration(200);
            dotAnimator.setInterpolator(new DecelerateInterpolator());
            // A dot growing from min straight to large waits 100 ms first.
            if (startValue == dotSizeMin && endValue == dotSizeLarge) {
                dotAnimator.setStartDelay(100);
            }
            dotAnimator.start();
            this.dotAnimators.set(i, dotAnimator);
        }
    }

    private int getDrawRangeStart() {
        // The range is selected ± visibleRange clamped to the list, e.g. selected 3 of 8 gives 0
        // to 8.
        return Math.max(0, this.state.selectedIndex - visibleRange);
    }

    private int getDrawRangeEnd() {
        return Math.min(this.state.sizes.size(), this.state.selectedIndex + visibleRange);
    }

    @Override
    public final void scrollTo(int scrollTarget) {

        // Cancelling and restarting from the current offset lets a new target taken mid-scroll
        // continue from where the dots are.
        this.scrollAnimator.cancel();
        this.scrollAnimator = ValueAnimator.ofInt(this.scrollOffset, scrollTarget);
        this.scrollAnimator.setDuration(200);
        this.scrollAnimator.setInterpolator(new DecelerateInterpolator());
        this.scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                OverflowIndicator.this.scrollOffset = (int) animation.getAnimatedValue();
                // cause view redraw, since we changed view's property.
                OverflowIndicator.this.invalidate();
            }
        });
        this.scrollAnimator.start();
    }

    private static boolean isValidIndex(int index, List target) {
        return index >= 0 && index < target.size();
    }
}
