/*
 * Supplies the toolbar's shopping cart button with a count badge. onCreateActionView inflates the
 * layout, colors the icon and badge, and sends clicks on the container, icon and badge to onClick,
 * which records an analytics action and opens the cart. The count comes from ActivityCounter's
 * LiveData, observed with the Context as LifecycleOwner. refreshCartCountWithOutBounce only shows
 * or hides the badge, while refreshCartCount also animates it. Subclasses use mShoppingCartIcon
 * and mBubbleText after calling super.onCreateActionView(), where both are assigned.
 */
package com.torlanix.base.menu.shoppingcart;

import com.app.base.res.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ActionProvider;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.torlanix.base.activitystack.ActivityCounter;
import com.torlanix.base.analytics.AnalyticsProxy;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.IconUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.custom.BounceTextView;

/**
 * Shared shopping cart widget
 */
public class ShoppingCartActionProvider extends ActionProvider implements View.OnClickListener {

    /**
     * Protected shopping cart widget icon
     */
    protected TextView mShoppingCartIcon;

    /**
     * Protected shopping cart widget bounce text view
     */
    protected BounceTextView mBubbleText;

    /**
     * The context
     */
    private final Context mContext;

    /**
     * Public constructor for this action Provider
     *
     * @param context The context
     */
    public ShoppingCartActionProvider(Context context) {
        super(context);
        // Used for inflation and as the LifecycleOwner when observing the cart count.
        mContext = context;
    }

    @Override
    public View onCreateActionView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.action_view_cart, null);
        mShoppingCartIcon = (TextView)view.findViewById(R.id.action_view_cart_icon);
        mShoppingCartIcon.setText(R.string.icon_cart);
        IconUtils.applyIconTypeface(mShoppingCartIcon);
        mShoppingCartIcon.setTextColor(CmsColorSettings.getInstance().getSubThemeColor(
                ThemeColors.getGlobalNaviIconColor(), R.color.default_sub_theme_color));

        // Cart Number
        mBubbleText = (BounceTextView)view.findViewById(R.id.bubble_text);
        // The badge text color is looked up in ThemeColors by key, with the resource color passed
        // as the default.
        mBubbleText.setTextColor(ThemeColors.getColorOrDefault("ToBeConfirmedA",
                ResourceProxy.getInstance().getResources().getColor(R.color.font_navi_badge_number)));

        // Add click listener
        view.setOnClickListener(this);
        // The icon and badge need their own listeners because a view with a click listener takes
        // the touches on it, which would otherwise reach the container.
        mShoppingCartIcon.setOnClickListener(this);
        mBubbleText.setOnClickListener(this);

        //color
        Drawable bg = getContext().getResources().getDrawable(R.drawable.bg_navi_number);
        // The badge drawable must be a LayerDrawable holding both layer IDs; otherwise the cast
        // throws or findDrawableByLayerId returns null.
        GradientDrawable gradientDrawableBorder = (GradientDrawable)((LayerDrawable)bg).findDrawableByLayerId(R.id.bg_navi_number_tint_border);
        gradientDrawableBorder.setColor(Color.WHITE);

        // The inner fill takes a themed color by key, with the resource color as default, over the
        // white border layer.
        GradientDrawable gradientDrawable = (GradientDrawable)((LayerDrawable)bg).findDrawableByLayerId(R.id.bg_navi_number_tint_layer);
        gradientDrawable.setColor(ThemeColors.getColorOrDefault("FixedColorFF2750",
                ResourceProxy.getInstance().getResources().getColor(R.color.bg_navi_number)));
        mBubbleText.setBackgroundDrawable(bg);

        // LiveData hands a new observer its current value once the owner is started, so the badge
        // shows the existing count without waiting for a change.
        refreshCartCountWithOutBounce();

        return view;
    }

    /**
     * Refresh the cart's number and show up without bounce animation.
     */
    private void refreshCartCountWithOutBounce() {
        // When the context is not a LifecycleOwner, nothing is observed and the badge keeps the
        // visibility it was inflated with.
        if (mContext instanceof LifecycleOwner) {
            // Bound to the owner, the observer gets values only while the owner is started and is
            // dropped when it is destroyed; each call adds one more observer.
            ActivityCounter.INSTANCE.getCountLiveData().observe(((LifecycleOwner)mContext), new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    // Guards against a callback arriving before onCreateActionView has assigned
                    // the badge.
                    if (mBubbleText != null) {
                        // Has cart item -> show the count
                        if (integer > 0) {
                            mBubbleText.setVisibility(View.VISIBLE);
                            // Example: a count of 3 shows the badge with text "3", while 0 or a
                            // negative count hides it.
                            mBubbleText.setText(integer + "");
                        } else {
                            mBubbleText.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    /**
     * The animated counterpart: a positive count shows the badge and scales it in; zero or below
     * hides it and scales it out. It needs the same LifecycleOwner context.
     */
    public void refreshCartCount() {
        if (mContext instanceof LifecycleOwner) {
            ActivityCounter.INSTANCE.getCountLiveData().observe(((LifecycleOwner)mContext), new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer integer) {
                    if (mBubbleText != null) {
                        // Has cart item -> show the count with a bounce
                        if (integer > 0) {
                            mBubbleText.setVisibility(View.VISIBLE);
                            mBubbleText.setText(integer + "");
                            BounceTextView bounceTextView = mBubbleText;
                            // Scale endpoints, interpolator and delay are reset before each start
                            // because the same view plays both the scale-in and the scale-out.
                            bounceTextView.fromScale = BounceTextView.SCALE_IN_FROM;
                            bounceTextView.toScale = BounceTextView.SCALE_IN_TO;
                            bounceTextView.interpolator = new AccelerateDecelerateInterpolator();
                            bounceTextView.delay = 0;
                            bounceTextView.startBounce();
                        } else {
                            mBubbleText.setVisibility(View.GONE);
                            BounceTextView bounceTextView = mBubbleText;
                            bounceTextView.fromScale = BounceTextView.SCALE_OUT_FROM;
                            bounceTextView.toScale = BounceTextView.SCALE_OUT_TO;
                            bounceTextView.interpolator = new AccelerateDecelerateInterpolator();
                            bounceTextView.delay = 0;
                            bounceTextView.startBounce();
                        }
                    }
                }
            });
        }
    }

    /**
     * Track the click on this shopping cart widget and open the shopping cart
     *
     * @param v the clicked view
     */
    @Override
    public void onClick(View v) {
        // Records the navibar cart tap, with category and action strings from resources, before
        // navigating.
        AnalyticsProxy.getInstance().trackAction(getContext().getString(R.string.ga_category_navibar),
                getContext().getString(R.string.ga_navibar_action_shoppingcart));
        SchemeNavigator.openShoppingCart(getContext());
    }
}
