/*
 * Shows a one-line banner with a tag, a title and two arrow icons, and passes taps to a
 * FlipperAction set through setClickStrategy. A tap on the left arrow calls resumeFlipper, a tap
 * on the right arrow calls pauseFlipper, and a tap anywhere else on the banner calls openItem.
 * None of these do anything until a strategy is set.
 */
package com.torlanix.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.ui.flipper.FlipperAction;

public final class ShopHomeBanner extends RelativeLayout implements View.OnClickListener {
    private TextView tagText;
    private TextView titleText;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private FlipperAction clickStrategy;

    public ShopHomeBanner(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(AppResources.Layout2.shop_home_banner, this, true);

        // Sizes are converted with the application's display metrics: at least 40 dp tall, with 10
        // dp padding on the left and 16 dp on the right.
        Resources resources = TorlaNixApp.application.getResources();
        setMinimumHeight(DisplayUtils.dpToPx(40, resources.getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        setPadding(DisplayUtils.dpToPx(10, resources.getDisplayMetrics()), 0,
                DisplayUtils.dpToPx(16, resources.getDisplayMetrics()), 0);

        tagText = (TextView) findViewById(AppResources.IdResources.left_tag);
        titleText = (TextView) findViewById(AppResources.IdResources.title);
        leftArrow = (ImageView) findViewById(AppResources.IdResources.left_arrow);
        leftArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the banner be shown and tapped before setClickStrategy is
                // called.
                if (null != clickStrategy)
                    clickStrategy.resumeFlipper();
            }
        });
        rightArrow = (ImageView) findViewById(AppResources.IdResources.right_arrow);
        rightArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickStrategy)
                    clickStrategy.pauseFlipper();
            }
        });
        // The arrows consume their own taps, so only taps outside them reach onClick.
        this.setOnClickListener(this);
    }

    public final void setLeftArrowVisibility(int visibility) {
        leftArrow.setVisibility(visibility);
    }

    public final void setRightArrowVisibility(int visibility) {
        rightArrow.setVisibility(visibility);
    }

    public final void setTagTextColor(int color) {
        tagText.setTextColor(color);
    }

    public final void setTitleTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * setBackground needs API 16, which this annotation marks.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public final void setTagColors(int background, int border) {
        // mutate gives this banner its own drawable state, so recolouring it does not change other
        // views that use the tag_item resource. The stroke width of 2 is in pixels.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(AppResources.DrawableResources.tag_item).mutate();
        gradientDrawable.setColor(background);
        gradientDrawable.setStroke(2, border);
        tagText.setBackground(gradientDrawable);
    }

    public final void setTagText(String text) {
        tagText.setText(text);
    }

    public final void setTitle(String text) {
        titleText.setText(text);
    }

    public final void setClickStrategy(FlipperAction clickStrategy) {
        this.clickStrategy = clickStrategy;
    }

    @Override
    public final void onClick(View v) {
        if (null != clickStrategy)
            clickStrategy.openItem();
    }
}
