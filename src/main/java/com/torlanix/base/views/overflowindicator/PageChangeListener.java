/*
 * Turns a pager's page selections into indicator moves: a page above the last one handled calls
 * moveForward, a lower one moveBackward, and a repeat does nothing. Scroll progress and scroll
 * state are ignored.
 */
package com.torlanix.base.views.overflowindicator;

import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.custom.CountProvider;

/**
 * page change listener, content the core logic of what to do after type of changing action detected
 *
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Last position passed to the indicator; starts at 0, matching the selection setCount resets
     * to.
     */
    private int currentPage;
    private OverflowIndicator indicator;
    private ViewPager viewPager;

    public PageChangeListener(OverflowIndicator indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int newPosition) {
        if (viewPager.getAdapter() instanceof CountProvider) {
            // With a CountProvider adapter, positions wrap modulo its getPosition value, e.g. 13
            // with a value of 5 becomes 3.
            newPosition = newPosition % ((CountProvider) viewPager.getAdapter()).getPosition();
        }
        int oldPosition = this.currentPage;
        if (oldPosition != newPosition) {
            if (oldPosition < newPosition) {
                // move forward
                this.indicator.moveForward(newPosition);
            } else {
                //move Backward
                this.indicator.moveBackward(newPosition);
            }
            // Updated only on a real change, so the next comparison uses the position last sent.
            this.currentPage = newPosition;
        }
    }
}
