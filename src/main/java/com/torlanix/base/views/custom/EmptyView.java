/*
 * An abstract empty-state panel that inflates a layout holding an image, a title, a subtitle and a
 * button into itself, then fills them from XML attributes when any are given. Setters change the
 * image, title and subtitle later, and two layout methods switch between a top-aligned panel with
 * a top margin on the image and a vertically centered one. Subclasses supply one accent color
 * through getGlobalStyleColor, which the constructor uses for the button's outline and default
 * text color. Because the constructor calls it, an implementation must not rely on the subclass's
 * own fields, which are not yet set at that point.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torlanix.base.res.R;
import com.torlanix.base.utils.display.DisplayUtils;

public abstract class EmptyView extends LinearLayout {

    private ImageView emptyImage;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Public so callers can change the button directly. Its visibility is set only from the XML
     * attribute, and setOnEmptyBtnClickListener attaches its click handler.
     */
    public TextView emptyButton;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With a non-null root, inflate attaches the layout to this panel and returns the root, so
        // view is this EmptyView. The padding below therefore pads the whole panel, and the
        // lookups search its new children.
        View view = inflater.inflate(R.layout.torlanix_empty_view, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.parseColor("#f0f0f0"));
        view.setPadding(
                DisplayUtils.dpToPx(30, getContext().getResources().getDisplayMetrics()), 0,
                DisplayUtils.dpToPx(30, getContext().getResources().getDisplayMetrics()), 0
        );

        emptyImage = view.findViewById(R.id.torlanix_empty_imgview);
        titleView = view.findViewById(R.id.torlanix_empty_big_title);
        subTitleView = view.findViewById(R.id.torlanix_empty_small_title);
        emptyButton = view.findViewById(R.id.torlanix_empty_btn);
        // The outline drawable is set before the attrs check, so a panel built with null attrs
        // still gets the styled button.
        emptyButton.setBackground(getGradientDrawable());

        // Without attrs, the XML defaults of the inflated layout stay in place, including the
        // button's visibility and the title texts.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CommonEmptyView, 0, 0);
        Drawable image = typedArray.getDrawable(R.styleable.CommonEmptyView_empty_img);
        String title = typedArray.getString(R.styleable.CommonEmptyView_empty_title);
        String subTitle = typedArray.getString(R.styleable.CommonEmptyView_empty_subtitle);
        String btnText = typedArray.getString(R.styleable.CommonEmptyView_empty_btn_text);
        // The button stays hidden unless the attribute is explicitly true.
        boolean btnVisibility = typedArray.getBoolean(R.styleable.CommonEmptyView_empty_btn_visibility, false);
        int btnTextColor = typedArray.getColor(R.styleable.CommonEmptyView_empty_btn_text_color, getGlobalStyleColor());

        if (image != null) {
            emptyImage.setImageDrawable(image);
        }

        // A missing or empty title removes the view from layout. setTitle makes it visible again
        // later.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        if (TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.GONE);
        } else {
            subTitleView.setText(subTitle);
        }

        if (btnVisibility) {
            emptyButton.setVisibility(View.VISIBLE);
        } else {
            emptyButton.setVisibility(View.GONE);
        }

        emptyButton.setText(btnText);
        emptyButton.setTextColor(btnTextColor);
        // The TypedArray is recycled only after the last read. The early return above means it is
        // never obtained when attrs is null.
        typedArray.recycle();

    }

    public void setOnEmptyBtnClickListener(OnClickListener onClickListener) {
        emptyButton.setOnClickListener(onClickListener);
    }

    /**
     * Forces the subtitle visible, undoing the GONE state the constructor sets when the attribute
     * was empty.
     */
    public void setSubTitle(@StringRes int res) {
        subTitleView.setText(res);
        subTitleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(@StringRes int res) {
        titleView.setText(res);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setEmptyImage(@DrawableRes int res) {
        emptyImage.setImageResource(res);
    }

    /**
     * The cast requires the image's layout params to be LinearLayout.LayoutParams. The dp value is
     * converted with the current display metrics before it becomes the top margin.
     */
    public void setMarginTopWithGravityTop(int dp) {
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.emptyImage.getLayoutParams();
        int pixelOfDp = Math.round(DisplayUtils.dpToPx(dp, getContext().getResources().getDisplayMetrics()));
        lp.setMargins(0, pixelOfDp, 0, 0);
        this.emptyImage.setLayoutParams(lp);

    }

    /**
     * Undoes setMarginTopWithGravityTop by clearing the image margins. The gravity set here is
     * vertical only, so the horizontal part set there is dropped.
     */
    public final void setCenteredLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.emptyImage.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        this.emptyImage.setLayoutParams(lp);
    }

    public abstract int getGlobalStyleColor();

    /**
     * Builds a pill-shaped outline: a 1.5 dp stroke in the accent color, a transparent fill (color
     * 0), and a 90 px corner radius that rounds the ends fully on buttons up to 180 px tall.
     */
    private GradientDrawable getGradientDrawable() {
        final GradientDrawable shape = new GradientDrawable();
        int pixelOfDp = DisplayUtils.dpToPx(1.5f, getContext().getResources().getDisplayMetrics());
        shape.setStroke(pixelOfDp, getGlobalStyleColor());
        shape.setColor(0);
        shape.setCornerRadius(90);

        return shape;
    }
}
