/*
 * Measures every child page with an unbounded height, then fixes its own height to the tallest.
 * Only pages the ViewPager currently holds as children count, so a taller page further off has no
 * effect until it is created.
 */
package com.torlanix.memberzone.v2.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the member level page: one page per card; it is as tall as its tallest page, so it
 * can sit inside the page's scroll view.
 */
public class MemberLevelViewPager extends ViewPager {

    public MemberLevelViewPager(Context context) {
        super(context);
    }

    public MemberLevelViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; e.g. pages of 200 and 340 give
            // 340.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or all of height 0, the given height spec is kept unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
