/*
 * A RecyclerView that keeps a running vertical scroll offset by summing each scroll delta, and
 * passes the total and the delta to every registered listener.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ProductRecyclerView extends RecyclerView {

    /**
     * This is a sum of the dy values reported to the scroll listener, not a value read from the
     * layout. setComputedScrollY overwrites it.
     */
    private int computedScrollY = 0;

    /**
     * Public; in this class it is only read through getViewPagerCacheHeight.
     */
    public int viewPagerCacheHeight = 0;


    private List<ScrollListener> scrollListeners = new ArrayList<>();

    public ProductRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total is updated before the loop, so each listener sees the new value: dy of
                // 30 then -10 gives totals of 30 and then 20.
                computedScrollY += dy;
                for (ScrollListener scrollListener : scrollListeners) {
                    scrollListener.onScrollPositionChanged(recyclerView, computedScrollY, dy);
                }

            }
        });
    }


    /**
     * Listeners are never removed here, and a listener added twice is called twice per scroll.
     */
    public final void addScrollListener(ScrollListener scrollListener) {
        this.scrollListeners.add(scrollListener);
    }


    public int getComputedScrollY() {
        return computedScrollY;
    }

    public void setComputedScrollY(int computedScrollY) {
        this.computedScrollY = computedScrollY;
    }

    public int getViewPagerCacheHeight() {
        return viewPagerCacheHeight;
    }

    public interface ScrollListener {
        void onScrollPositionChanged(RecyclerView recyclerView, int totalScroll, int scrolled);
    }

}
