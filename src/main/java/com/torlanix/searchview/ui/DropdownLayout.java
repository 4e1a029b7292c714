/*
 * Slides a content child down from above this layout over a tinted overlay and back up on close,
 * fading the overlay each way. The child with the dropdown_content id is the panel, and the
 * overlay added in the constructor closes it when tapped. toggle keeps expanded and animating as
 * shared state, and requestToggle and close act only when no fade is running. The content gets
 * this layout as its SearchDropdown if it accepts one, and it is refreshed before each opening if
 * it is Refreshable.
 */
package com.torlanix.searchview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.torlanix.AppResources;
import com.torlanix.base.activitystack.Refreshable;
import com.torlanix.searchview.SearchDropdown;
import com.torlanix.searchview.SearchDropdownAware;

public class DropdownLayout extends RelativeLayout implements SearchDropdown {
    private View contentView;
    public boolean expanded = false;
    private View overlay;
    /**
     * Holds the top coordinate from the last layout pass. The hide animation translates the
     * content back to this value.
     */
    private int layoutBottom;
    /**
     * Holds the measured height of the content child from the last layout. Show translates the
     * content down by this amount.
     */
    private int contentHeight;
    private ToggleListener toggleListener;
    /**
     * Set from the start to the end of an overlay fade. While it is set, toggle and requestToggle
     * return early.
     */
    private boolean animating = false;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(AppResources.IdResources.dropdown_content);
        // Handing this layout to the content lets it close the dropdown itself, as
        // SearchFilterLayout and SearchOrderLayout do.
        if (contentView instanceof SearchDropdownAware) {
            SearchDropdownAware view = (SearchDropdownAware) contentView;
            view.setISearchDropdownView(this);
        }
    }

    public interface ToggleListener {
        void onShown();

        void onHidden();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public DropdownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);

        // create overlay
        overlay = new View(getContext());
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        overlay.setLayoutParams(params);
        overlay.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                toggle(null);
            }
        });

        // Added before the XML children are inflated, so the overlay is child 0 and is drawn
        // beneath the content.
        addView(overlay);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutBottom = t;

        // Children are placed by hand using the sizes from RelativeLayout's measure pass.
        // RelativeLayout's own layout rules are not applied here.
        for (int i = 0, size = getChildCount(); i < size; ++i) {
            View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();

            if (child.getId() == AppResources.IdResources.dropdown_content) {
                // Example: with a content height of 400, top padding of 100 and t of 0, the child
                // spans -300 to 100. The 400 translation on show then moves it to 100 through 500.
                contentHeight = childHeight;
                // content starts above the visible area, one content height up
                child.layout(l, contentHeight * -1 + getPaddingTop(), r, getPaddingTop() + t);
            } else {
                child.layout(l, t + getPaddingTop(), r, b + getPaddingTop());
            }
        }
    }

    /**
     * Top padding is added to every child's position in onLayout, so offset moves the content and
     * the overlay down together.
     */
    public void setOffset(int offset) {
        setPadding(0, offset, 0, 0);
    }

    public final void toggle(final DismissListener callback) {
        final boolean show = !expanded;

        if (animating || contentView == null) {
            return;
        }

        if (show) {
            expanded = true;
            setVisibility(View.VISIBLE);
            setClickable(true);
            contentView.setClickable(true);
            overlay.setBackgroundColor(Color.parseColor("#99000000"));
            // The content is refreshed before the slide starts, so it shows current state when it
            // appears.
            if (contentView instanceof Refreshable) {
                ((Refreshable) contentView).refresh();
            }

            // animate
            Animation animation =
                    AnimationUtils.loadAnimation(getContext(), AppResources.Anim.fade_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    if (toggleListener != null) {
                        toggleListener.onShown();
                    }
                    animating = true;
                }

                @Override public void onAnimationEnd(Animation animation) {
                    animating = false;
                    if (toggleListener != null) {
                        ToggleListener listener = toggleListener;
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });

            Animation transition =
                    AnimationUtils.loadAnimation(getContext(),
                            AppResources.Anim.search_enter_top);
            transition.setFillAfter(true);
            transition.setFillEnabled(true);

            // The content slides down by its own height over 300 ms while the overlay fades in.
            // The fade's listener drives animating.
            contentView.animate()
                    .setDuration(300)
                    .translationY(contentHeight)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
            overlay.startAnimation(animation);
        } else {
            expanded = false;
            Animation animation =
                    AnimationUtils.loadAnimation(getContext(),
                            AppResources.Anim.fade_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {
                    animating = true;
                }

                @Override public void onAnimationEnd(Animation animation) {
                    animating = false;
                    // Only after the fade-out ends does the layout become GONE. The dismiss
                    // callback and onHidden are then called, in that order.
                    DropdownLayout.this.setVisibility(View.GONE);
                    DropdownLayout.this.setClickable(false);
                    if (callback != null) {
                        callback.onDismiss();
                    }
                    if (contentView instanceof Refreshable) {
                        View view = contentView;
                    }
                    if (toggleListener != null) {
                        toggleListener.onHidden();
                    }
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });

            overlay.setBackgroundColor(Color.TRANSPARENT);
            // The content slides back to the stored top in 200 ms, faster than the 300 ms opening.
            contentView.animate()
                    .setDuration(200)
                    .translationY(layoutBottom)
                    .start();
            overlay.startAnimation(animation);
        }
    }

    /**
     * If the panel is open, this hides it and calls callback when the fade-out ends. If it is
     * closed, callback runs at once. While animating it does nothing, and the callback is not
     * called.
     */
    public final void requestToggle(DismissListener callback) {
        if (animating) {
            return;
        }
        if (expanded) {
            toggle(callback);
        } else {
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    @Override
    public final void close() {
        requestToggle(null);
    }

    public View getContent() {
        return contentView;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

}
