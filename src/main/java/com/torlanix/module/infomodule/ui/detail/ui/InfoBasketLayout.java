/*
 * Shows a collapsible horizontal list of product items under a toggle bar and animates it between
 * open, closed, auto-shown and auto-hidden states. The constructor inflates the layout, tints the
 * bar and divider with the global style color and attaches the list. setupListItemData then
 * supplies the items and wires the clicks. The listener from setOnInfoBasketAnimateListener must
 * be set before any item click, AutoShow or hide completes, because those callbacks call it
 * without a null check. The list container's visibility (VISIBLE open, INVISIBLE closed) drives
 * the toggle, and the bar is disabled while an animation runs.
 */
package com.torlanix.module.infomodule.ui.detail.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.views.recycler.BaseRecyclerAdapter;
import com.torlanix.base.views.recycler.ItemBinder;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.DetailHorizontalItemDecoration;
import com.torlanix.module.infomodule.ui.detail.holder.BasketItemViewHolder;
import com.torlanix.module.infomodule.ui.detail.item.CommonDetailItem;
import com.torlanix.module.infomodule.ui.detail.item.DetailItem;
import com.torlanix.theme.ThemeTintHelper;

import java.util.ArrayList;

public class InfoBasketLayout extends RelativeLayout {

    private ConstraintLayout switchLayout;
    private View divider;
    private ImageView switchArrow;
    private RecyclerView itemRecyclerView;
    private BaseRecyclerAdapter<DetailItem> adapter;
    private BasketListener basketListener;
    /**
     * Its visibility doubles as the open or closed flag that the toggle and AutoHide read.
     */
    RelativeLayout recyclerViewLayout;
    private RelativeLayout rootLayout;

    /**
     * True from the start of an AutoHide until that animation ends.
     */
    public boolean isHiding = false;

    /**
     * Open and Close slide the layout by the list height. AutoShow fades it in, and AutoHide
     * slides or fades it out depending on the current state.
     */
    public enum BasketState {
        Open,
        Close,
        AutoShow,
        AutoHide
    }

    public InfoBasketLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so the root's XML layout params are ignored, and addView at
        // the end attaches it with default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.info_basket_layout, null);
        switchLayout = view.findViewById(R.id.info_basket_switch_layout);
        recyclerViewLayout = view.findViewById(R.id.info_basket_recycler_view_layout);
        rootLayout = view.findViewById(R.id.info_basket_root_layout);
        itemRecyclerView = view.findViewById(R.id.info_basket_item_recycler_view);
        divider = view.findViewById(R.id.info_basket_line);
        switchArrow = view.findViewById(R.id.info_basket_switch_pic);
        adapter = new BaseRecyclerAdapter<>();

        ThemeTintHelper.tintBackground(switchLayout,
                ThemeColors.getGlobalStyleColor(),
                ThemeColors.getGlobalStyleColor());
        divider.setBackgroundColor(ThemeColors.getGlobalStyleColor());
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        itemRecyclerView.addItemDecoration(new DetailHorizontalItemDecoration());
        itemRecyclerView.setAdapter(adapter);
        addView(view);
    }

    /**
     * Calling this again sets new items and registers the CommonDetailItem binding and the toggle
     * click again; rows of other DetailItem types get no binding here.
     */
    public void setupListItemData(ArrayList<DetailItem> items) {
        adapter.setItems(items);
        adapter.registerItemType(CommonDetailItem.class, BasketItemViewHolder.class, R.layout.info_basket_list_item, new ItemBinder() {
            @Override
            public void onItemClick(Object item, int position) {
                CommonDetailItem commonItem = (CommonDetailItem) item;
                basketListener.onItemSelected(commonItem);
            }
        });
        switchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only VISIBLE and INVISIBLE are handled; any other visibility, such as GONE,
                // makes the click do nothing.
                switch (getRecyclerViewLayoutViewVisibility()) {
                    case View.VISIBLE:
                        InfoBasketLayout.this.transitionTo(BasketState.Close);
                        break;
                    case INVISIBLE:
                        // The list is made visible before it slides in, so it shows during the
                        // animation.
                        InfoBasketLayout.this.recyclerViewLayout.setVisibility(View.VISIBLE);
                        InfoBasketLayout.this.transitionTo(BasketState.Open);
                        break;
                }
            }
        });
    }

    /**
     * Open and Close move by a relative offset, so they must alternate. With a height of 200,
     * Close adds +200 and Open adds -200, returning to the start; two Closes in a row move 400.
     */
    public final void transitionTo(BasketState state) {
        switch (state) {
            case Open:
                animateBasket(state, -recyclerViewLayout.getMeasuredHeight(), 0f);
                break;
            case Close:
                animateBasket(state, recyclerViewLayout.getMeasuredHeight(), 180f);
                break;
            case AutoShow:
                fadeTo(state, 1F);
                break;
            case AutoHide:
                int height = recyclerViewLayout.getMeasuredHeight();
                isHiding = true;
                // If the root is invisible, the layout slides down by the height and the root is
                // made visible at the end. Otherwise an open list slides out and fades, and a
                // closed one only fades.
                if (rootLayout.getVisibility() == INVISIBLE) {
                    animateBasket(state, height, 180f);
                } else {
                    switch (getRecyclerViewLayoutViewVisibility()) {
                        case View.VISIBLE:
                            slideOut(height, 0);
                            break;
                        case INVISIBLE:
                            fadeTo(state, 0F);
                            break;
                    }
                    switchArrow.animate().setDuration(300).rotation(180f).start();
                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running fade or slide on the layout and any arrow rotation once the view is
        // detached.
        animate().cancel();
        switchArrow.animate().cancel();
    }

    /**
     * Animates the whole layout's alpha over 300 ms. Each call sets a new listener on the view's
     * shared animator, replacing the one from the previous call.
     */
    private void fadeTo(final BasketState state, float alpha) {
        animate().setDuration(300).alpha(alpha).setListener(
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        switchLayout.setEnabled(false);
                        switch (state) {
                            case AutoShow:
                                // Only AutoShow notifies at the start; AutoHide notifies at the
                                // end, after the fade.
                                basketListener.onBasketShown();
                                break;
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        switchLayout.setEnabled(true);
                        switch (state) {
                            case AutoHide:
                                isHiding = false;
                                basketListener.onBasketHidden();

                                recyclerViewLayout.setVisibility(INVISIBLE);
                                break;
                        }
                    }
                }).start();
    }

    /**
     * Moves to an absolute translationY of x while fading to 0, unlike animateBasket, which moves
     * relative to the current position.
     */
    private void slideOut(float x, float y) {
        animate().setDuration(300).translationY(x).alpha(0).setListener(
                new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        switchLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        switchLayout.setEnabled(true);
                        isHiding = false;
                        basketListener.onBasketHidden();
                        recyclerViewLayout.setVisibility(INVISIBLE);
                    }
                }).start();
    }

    /**
     * x is a relative vertical offset and y is the absolute arrow angle: 0 points the arrow one
     * way and 180 flips it.
     */
    private void animateBasket(final BasketState state, float x, float y) {
        switchArrow.animate().setDuration(300).rotation(y).start();
        animate().setDuration(300)
                .translationYBy(x)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        switchLayout.setEnabled(false);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        switchLayout.setEnabled(true);
                        switch (state) {
                            case Close:
                                recyclerViewLayout.setVisibility(INVISIBLE);
                                break;
                            case AutoHide:
                                isHiding = false;
                                // Restores the root's visibility after the slide, so the next
                                // AutoHide takes the fade or slide path instead.
                                rootLayout.setVisibility(VISIBLE);
                                break;
                        }
                    }
                }).start();
    }


    final int getRecyclerViewLayoutViewVisibility() {
        return recyclerViewLayout.getVisibility();
    }

    public void setOnInfoBasketAnimateListener(BasketListener basketListener) {
        this.basketListener = basketListener;
    }

    /**
     * Receives item taps and the end of hide or start of show animations.
     */
    public interface BasketListener {
        void onBasketHidden();

        void onBasketShown();

        void onItemSelected(CommonDetailItem item);
    }
}
