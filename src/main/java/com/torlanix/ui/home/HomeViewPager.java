/*
 * ViewPager that keeps currentPage on the page the user has scrolled nearest to. setCurrentItem
 * clears the touch flag and records the target page. Any touch sets the flag, and only while it is
 * set does onPageScrolled replace currentPage with the page covering more than half the view.
 */
package com.torlanix.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HomeViewPager extends ViewPager {
    private HomeViewPagerListener listener;
    private boolean userTouching = false;
    private int currentPage = 0;

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        this.userTouching = false;
        this.currentPage = item;
        super.setCurrentItem(item);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: with currentPage 2, position 2 and offset 0.7 give 3; position 1 and offset 0.3
        // give 1; position 1 and offset 0.6 keep 2.
        int readOnlyPosition = this.currentPage;

        if (position == this.currentPage) {
            if (positionOffset > 0.5) {
                readOnlyPosition = position + 1;
            } else {
                readOnlyPosition = position;
            }
        } else if (position < this.currentPage && positionOffset < 0.5) {
            readOnlyPosition = position;
        }

        if (this.userTouching) {
            this.currentPage = readOnlyPosition;
        }

        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        this.userTouching = true;
        return super.onTouchEvent(ev);
    }

    /**
     * Set HomeViewPager listener.
     * @param listener the listener
     */
    public void setHomeViewPagerListener(HomeViewPagerListener listener) {
        this.listener = listener;
    }

    public interface HomeViewPagerListener {

    }
}
