/*
 * Stacks two children as full-height pages, top and bottom, and lets the user drag vertically
 * between them with ViewDragHelper. Before each intercept decision, it finds the current page's
 * inner scrollable view by a styled id. It lets ancestors intercept only once that view cannot
 * scroll further toward the other page. On release, DragCallback chooses by velocity or distance
 * whether to switch pages, updates currentPage, notifies the listener and logs an analytics event.
 * computeScroll then drives the settle animation. onLayout positions both pages from currentPage,
 * and SavedState carries that index across recreation.
 */
package com.torlanix.product;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.torlanix.R;
import com.torlanix.analytics.AnalyticsTracker;

public class ViewDragLayout extends ViewGroup {

    private int topViewId = -1;             // id of the top view that can be scrolled
    private int bottomViewId = -1;          // id of the bottom view that can be scrolled

    private int currentPage = 0;            // 0 for top page and 1 for bottom page
    /**
     * Measured height of the top child at the last layout; it is the slide distance used when
     * switching pages.
     */
    private int topHeight;

    private OnScreenSelectedListener screenSelectedListener;

    /**
     * Created in initAttributes with sensitivity 1; DragCallback receives its drag events for
     * every child.
     */
    ViewDragHelper dragHelper;

    // data view
    View topView;
    View bottomView;
    /**
     * Each scrollable view is looked up lazily by id on the first intercept and then cached. If
     * the id matches nothing, it stays null and ancestors are always asked not to intercept on
     * that page.
     */
    private View topScrollableView;
    private View bottomScrollableView;

    private ViewDragLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        initAttributes(attrs, 0);
    }

    public ViewDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttributes(attrs, 0);
    }

    /**
     * Reads the two inner scrollable view ids from the ProductDragLayout styleable; a missing
     * attribute leaves -1.
     */
    private void initAttributes(AttributeSet attrs, int defStyle) {
        DragCallback callback = new DragCallback();
        dragHelper = ViewDragHelper.create(this, 1f, callback);

        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProductDragLayout, defStyle, 0);

        topViewId = typedArray.getResourceId(R.styleable.ProductDragLayout_ndl_topViewID,
                -1);

        bottomViewId = typedArray.getResourceId(R.styleable.ProductDragLayout_ndl_bottomViewID,
                -1);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child order defines the pages: the first child is the top page and the second the bottom
        // page.
        this.topView = getChildAt(0);
        this.bottomView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with this view's own specs, and the container takes the spec sizes
        // as its own size.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        this.setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0),
                resolveSizeAndState(height, heightMeasureSpec, 0));
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        int containerHeight = bottom - top;

        // Only page indexes 0 and 1 are laid out; any other value leaves the children where they
        // were.
        if (currentPage == 0) { //top page

            this.topView.layout(0, 0, right - left, containerHeight);
            topHeight = this.topView.getMeasuredHeight();

            // The bottom page sits directly below the top one, one top-height tall: a 1000px top
            // child places it at 1000..2000, off-screen.
            this.bottomView.layout(0, topHeight, right - left, topHeight * 2);

        } else if (currentPage == 1) { //bottom page

            // On the bottom page, the top view is parked one container height above the screen and
            // the bottom view starts at 0.
            this.topView.layout(0, -containerHeight, right - left, 0);
            topHeight = this.topView.getMeasuredHeight();

            this.bottomView.layout(0, 0, right - left, topHeight);

        }

    }

    @Override
    public void computeScroll() {
        // Keeps posting animation frames while the settle started by smoothSlideViewTo is still
        // moving.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Sets the index onLayout uses, then notifies the listener with the new page.
     */
    void setCurrentPage(int pageIdx) {
        this.currentPage = pageIdx;
        if (screenSelectedListener != null) {
            screenSelectedListener.onScreenSelected(pageIdx);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A top view at or below the screen top means the top page is showing.
        if (this.topView.getTop() >= 0) {
            if (this.topView != null && topScrollableView == null) {
                topScrollableView = this.topView.findViewById(this.topViewId);
            }
            // canScrollVertically with direction 1 is false once the inner view can scroll no
            // further down. Only then are ancestors allowed to intercept again.
            boolean reachedBottom = topScrollableView != null && !ViewCompat.canScrollVertically(topScrollableView, 1);
            if (reachedBottom) {
                requestDisallowInterceptTouchEvent(false);
            } else {
                requestDisallowInterceptTouchEvent(true);
            }
        } else {

            if (this.bottomView != null && bottomScrollableView == null) {
                bottomScrollableView = this.bottomView.findViewById(this.bottomViewId);
            }

            // Direction -1 checks upward scrolling, so the bottom page releases ancestors only
            // when its inner view is at its top.
            boolean reachedTop = bottomScrollableView != null && !ViewCompat.canScrollVertically(bottomScrollableView, -1);
            if (reachedTop) {
                requestDisallowInterceptTouchEvent(false);
            } else {
                requestDisallowInterceptTouchEvent(true);
            }

        }


        // While the top view straddles the screen top, mid-drag or settling, this layout does not
        // intercept.
        if (this.topView.getTop() < 0 && this.topView.getBottom() > 0) {
            return false;
        }


        // Otherwise ViewDragHelper decides from the gesture whether to take over.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    public void setOnScreenSelectedListener(OnScreenSelectedListener listener) {
        this.screenSelectedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions from the drag helper are printed and swallowed; returning true keeps this
        // view receiving the rest of the gesture.
        try {
            dragHelper.processTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.pageIndex = currentPage;

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects state produced by onSaveInstanceState above.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPage = ss.pageIndex;

        // A relayout makes onLayout place the pages for the restored index.
        requestLayout();
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    /**
     * Adds the page index to the base view state. writeToParcel and the parcel constructor put it
     * after the super state in the same order.
     */
    static class SavedState extends BaseSavedState {

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        int pageIndex;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel source) {
            super(source);
            pageIndex = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.pageIndex);
        }
    }

    public interface OnScreenSelectedListener {
        void onScreenSelected(int page);
    }

    final class DragCallback extends ViewDragHelper.Callback {

        /**
         * Any child can be captured for dragging.
         */
        @Override
        public final boolean tryCaptureView(View child, int pointerId) {
            return true;
        }

        @Override
        public final int getViewVerticalDragRange(View child) {
            // A nonzero range lets ViewDragHelper treat vertical movement on the child as a drag.
            return child.getHeight();
        }

        @Override
        public final int clampViewPositionVertical(View child, final int top, int dy) {
            final int topBound = 0;
            final int bottomBound = 0;

            // The top view may only move up (top held at 0 or less) and the bottom view only down
            // (0 or more). Dragging the top view to +40 is held at 0, while -250 passes through;
            // other children are not clamped.
            return child == topView ? (top > topBound ? topBound : top) :
                    (child == bottomView) ? (top < bottomBound ? bottomBound : top) : top;
        }

        @Override
        public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Change position of two views
            if (changedView == topView) {
                // ViewDragHelper moves only the dragged view. Shifting the other view by the same
                // dy keeps the two pages stacked edge to edge.
                bottomView.offsetTopAndBottom(dy);
            } else if (changedView == bottomView) {
                topView.offsetTopAndBottom(dy);
            }

            ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);

        }

        @Override
        public final void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
        }

        @Override
        public final void onViewReleased(View releasedChild, float xvel, float yvel) {
            int top;
            if (releasedChild == topView) {
                // An upward fling over 100 px/s or a drag of more than 100px in either direction
                // switches pages; otherwise the page slides back to zero.
                if (yvel < -100 || Math.abs(releasedChild.getTop()) > 100) {
                    // Sliding the top view up by its full height carries the bottom page to the
                    // screen top. For example, a release at -150 switches pages, while a release
                    // at -60 with yvel -50 slides back to 0.
                    top = -topHeight;
                    // The page index and listener change at release time, before the slide
                    // finishes.
                    setCurrentPage(1); // move page from first to second

                    AnalyticsTracker.trackTriple(
                            getContext().getString(R.string.ga_category_product_page),
                            getContext().getString(R.string.ga_action_product_page_page_change),
                            getContext().getString(R.string.ga_label_product_page_page_change_first_to_second));
                } else {
                    top = 0;
                }
            } else if (releasedChild == bottomView) {

                // The bottom view's top is clamped at 0 or more, so only a downward fling faster
                // than 100 px/s or a downward drag past 100px switches back.
                if (yvel > 100 || releasedChild.getTop() > 100) {
                    // The bottom view slides down by the top page's height, and the paired offset
                    // in onViewPositionChanged moves the top view down by the same amount.
                    top = +topHeight;
                    setCurrentPage(0); // move page from second to first

                    AnalyticsTracker.trackTriple(
                            getContext().getString(R.string.ga_category_product_page),
                            getContext().getString(R.string.ga_action_product_page_page_change),
                            getContext().getString(R.string.ga_label_product_page_page_change_second_to_first));
                } else {
                    top = 0;
                }
            } else {
                top = 0;
            }

            // smoothSlideViewTo returns true when movement remains; the invalidate starts the
            // computeScroll loop that finishes it.
            if (dragHelper.smoothSlideViewTo(releasedChild, 0, top)) {
                ViewCompat.postInvalidateOnAnimation(ViewDragLayout.this);
            }

        }


    }
}
