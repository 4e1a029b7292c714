/*
 * A horizontally scrolling strip of TextView tabs built from a ViewPager's adapter. setViewPager
 * rebuilds the tabs and listens to the pager so that a selected page selects its tab, and each tab
 * click sets the pager's page. TabStrip, the only child, keeps the selected index and draws the
 * indicator under that tab in onDraw. tabMode, tabMargin and tabDescriptions are read only while
 * setViewPager builds the tabs, so set them first; the indicator width can change at any time.
 */
package com.torlanix.base.views.toolbartab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip over a ViewPager: one tab per page title, the selected one underlined; tapping a
 * tab shows its page and paging selects its tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** How the tabs share the strip: stretched to fill it, or as wide as their text plus a margin. */
    public enum TabMode {
        Fill, WrapWithMargin
    }

    /** How wide the selection line is: the whole tab, or its text. */
    public enum IndicatorWidth {
        Full, Text
    }

    /** Space left and right of a tab, in pixels. */
    public static final class TabMargin {
        public final int left;
        public final int right;

        public TabMargin(int left, int right) {
            this.left = left;
            this.right = right;
        }
    }

    public TabMode tabMode = TabMode.Fill;
    public TabMargin tabMargin = new TabMargin(0, 0);
    /** Content descriptions of the tabs, by position. */
    public final SparseArray<String> tabDescriptions = new SparseArray<>();

    private final TabStrip strip;
    private ViewPager viewPager;
    /**
     * Outside listener that gets every pager callback; it is read when each callback fires, so it
     * may be set before or after setViewPager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private IndicatorWidth indicatorWidth = IndicatorWidth.Full;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFillViewport lets the strip stretch to the visible width when its tabs are narrower,
        // which Fill mode needs for its weights to spread the tabs.
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setSelectedIndicatorWidth(IndicatorWidth width) {
        indicatorWidth = width;
        // Only the drawing depends on it, so a redraw is enough.
        strip.invalidate();
    }

    /** Shows the pager's page titles as tabs and follows its paging. */
    public void setViewPager(ViewPager pager) {
        // Old tabs are dropped first, so a null pager leaves an empty strip.
        strip.removeAllViews();
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The tab is selected before the outside listener hears of the page.
                strip.select(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Final copy of i for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            // SparseArray.get gives null for a position with no description, leaving that tab
            // without one.
            tab.setContentDescription(tabDescriptions.get(i));
            // Padded at the sides only and at least 48dp high: in a 48dp strip (the promotion
            // list's) a title that wraps still shows both its lines.
            float density = getResources().getDisplayMetrics().density;
            // Example: at density 2.0 each side gets 8 px and the minimum height is 96 px.
            tab.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            tab.setMinHeight((int) (48 * density));
            // In Fill mode width 0 with weight 1 shares the strip equally; otherwise each tab is
            // as wide as its text and padding.
            LinearLayout.LayoutParams params = tabMode == TabMode.Fill
                    ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = tabMargin.left;
            params.rightMargin = tabMargin.right;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, which is the pager that built these tabs until
                    // setViewPager is called again.
                    viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, params);
        }
        // Marks the pager's current page, so the line is in place before any paging.
        strip.select(pager.getCurrentItem());
    }

    /** The row of tabs, drawing the line under the selected one. */
    private final class TabStrip extends LinearLayout {
        private final Paint indicator = new Paint();
        /**
         * Index of the selected tab; it can point past the last tab, for example when there are
         * none, which onDraw handles.
         */
        private int selected;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // Tabs top-aligned, not on their first lines' baselines, which would push a title that
            // wraps down past the strip's bottom.
            setBaselineAligned(false);
            // LinearLayout skips onDraw by default; this flag makes it run so the line gets drawn.
            setWillNotDraw(false);
            indicator.setColor(Color.DKGRAY);
        }

        void select(int position) {
            selected = position;
            for (int i = 0; i < getChildCount(); i++) {
                // setSelected drives any selected-state styling the tab has.
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // getChildAt gives null for an index out of range, so an empty strip draws no line.
            View tab = getChildAt(selected);
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            // Text mode centres the line on the tab, as wide as the text measured on one line with
            // the tab's paint. Example: a tab from 100 to 300 with text 80 wide gives a line from
            // 160 to 240.
            if (indicatorWidth == IndicatorWidth.Text && tab instanceof TextView) {
                float text = ((TextView) tab).getPaint().measureText(((TextView) tab).getText().toString());
                float middle = (left + right) / 2;
                left = middle - text / 2;
                right = middle + text / 2;
            }
            // 3dp thick at the very bottom of the strip; at density 2.0 that is the last 6 pixels.
            float height = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(left, getHeight() - height, right, getHeight(), indicator);
        }
    }
}
