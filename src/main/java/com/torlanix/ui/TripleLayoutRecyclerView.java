/*
 * Shows a scrolling grid whose item widths come from a span size lookup, installed when a
 * GridLayoutManager is set. It also slides a tab bar out or back in as the list scrolls. Each item
 * spans the layout's span count minus viewSpan plus one, except that position 0 spans the full row
 * when hasHeaderPicture is set. The listener and the lookup read these fields on every call, so
 * setTabBar, setViewSpan and setHasHeaderPicture take effect on the next scroll or layout pass.
 */
package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.category.newcategory.ViewWrapper;

public class TripleLayoutRecyclerView extends RecyclerView {

    /*
     *
     * |-------------------------------------------------|
     * |                                                 |
     * |                     BigLine(3)                  |
     * |                                                 |
     * |-------------------------------------------------|
     * |                |                |               |
     * |     SmlField   |   SmlField     |   SmlField    |
     * |     LittleLine |   LittleLine   |   LittleLine  |
     * |                |                |               |
     * |-------------------------------------------------|
     * |                |                |               |
     * |     SmlField   |   SmlField     |               |
     * |     LittleLine |   LittleLine   |               |
     * |                |                |               |
     * |------------------------------------------------|
     *
     * total span is 3 ( the num that can set)
    **/
    private int viewSpan;

    /*
     * while listView scroll down and up, change the top bar animation
     */
    private ViewWrapper tabBarAnimator = new ViewWrapper();

    /**
     * if there is shop page, first line will be picture,
     * itemCount and span is different, so save a flag
     */
    public boolean hasHeaderPicture = false;

    public void setHasHeaderPicture(boolean bool) {
        hasHeaderPicture = bool;
    }

    public TripleLayoutRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Downward scrolling (positive dy) plays leave_top, and upward or zero dy plays enter_top.
        // animationType records the last one started, 2 for leave and 1 for enter, so each
        // animation runs once per change of direction instead of on every scroll event.
        this.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // Does nothing until setTabBar has supplied a view.
                    if (tabBarAnimator.view != null && tabBarAnimator.animationType != 2) {
                        tabBarAnimator.view.startAnimation(AnimationUtils.loadAnimation(getContext(), AppResources.Anim.leave_top));
                        tabBarAnimator.animationType = 2;
                    }
                } else {
                    if (tabBarAnimator.view != null && tabBarAnimator.animationType != 1) {
                        tabBarAnimator.view.startAnimation(AnimationUtils.loadAnimation(getContext(), AppResources.Anim.enter_top));
                        tabBarAnimator.animationType = 1;
                    }
                }
            }
        });
    }

    public void setTabBar(LinearLayout v) {
        tabBarAnimator.view = v;

    }

    /**
     * A value set before setLayoutManager is replaced there by the grid's span count.
     */
    public void setViewSpan(int i) {
        viewSpan = i;

    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);

        if (layout instanceof GridLayoutManager) {
            GridLayoutManager l = (GridLayoutManager) layout;
            // Starting viewSpan at the span count makes each item one span wide by default: 3 - 3
            // + 1 = 1.
            viewSpan = l.getSpanCount();
            l.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int pos) {
                    if (!hasHeaderPicture)
                    {
                        // With span count 3, viewSpan 1 gives 3 - 1 + 1 = 3, one item per row, and
                        // viewSpan 2 gives 2. The span count is read from the current layout
                        // manager on each call, so a GridLayoutManager must still be set.
                        return ((GridLayoutManager) TripleLayoutRecyclerView.this.getLayoutManager()).getSpanCount() - viewSpan + 1;
                    }
                        // The header at position 0 takes the whole row, so it sits alone above the
                        // grid items.
                        if (pos == 0 && hasHeaderPicture)
                            return ((GridLayoutManager) TripleLayoutRecyclerView.this.getLayoutManager()).getSpanCount();
                        else
                            return ((GridLayoutManager) TripleLayoutRecyclerView.this.getLayoutManager()).getSpanCount() - viewSpan + 1;
                }
            });
        }
    }
}
