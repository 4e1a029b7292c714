/*
 * Inflates a layout holding a text view and a badge image. It then applies text, color, size and
 * badge visibility read from the DotTextView styled attributes. The setters afterward only restyle
 * the text view.
 */
package com.torlanix.badge;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;

public class DotTextView extends RelativeLayout {

    public ImageView badgeImage;

    private TextView textView;

    private String badgeText;

    private int badgeColor;

    private float badgeTextSize;

    public DotTextView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size below is applied as raw pixels,
        // matching getDimensionPixelSize.
        int textSize = 0;
        // Fallback text size of 12 pixels when badge_textsize is absent.
        int i = 12;
        View view = LayoutInflater.from(getContext()).inflate(AppResources.Layout2.sidebar_card_badge_layout, this, true);
        textView = (TextView)view.findViewById(AppResources.IdResources.sidebar_card_badge_textview);
        badgeImage = (ImageView)view.findViewById(AppResources.IdResources.sidebar_card_badge_img);
        TypedArray typedArray = getContext().obtainStyledAttributes(paramAttributeSet, AppResources.Styleable.DotTextView, 0, 0);
        badgeText = typedArray.getString(AppResources.Styleable.DotTextView_badge_text);
        // Without badge_color, badgeColor stays 0 and that value is passed to setTextColor.
        if (typedArray.hasValue(AppResources.Styleable.DotTextView_badge_color))
            this.badgeColor = typedArray.getColor(AppResources.Styleable.DotTextView_badge_color, Color.parseColor("#ff2222"));
        boolean b = typedArray.getBoolean(AppResources.Styleable.DotTextView_badge_isshow, false);
        this.badgeTextSize = typedArray.getDimensionPixelSize(AppResources.Styleable.DotTextView_badge_textsize, i);
        // Must follow the last attribute read, since the TypedArray cannot be used after
        // recycling.
        typedArray.recycle();
        int visibility;
        if (b) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        badgeImage.setVisibility(visibility);
        textView.setText(badgeText);
        textView.setTextColor(badgeColor);
        textView.setTextSize(textSize, badgeTextSize);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setText(String paramString) {
        textView.setText(paramString);
    }

    public void setText(CharSequence paramCharSequence) {
        textView.setText(paramCharSequence);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The one-argument TextView.setTextSize takes scaled pixels, unlike the pixel unit used in the
     * constructor.
     */
    public void setTextSize(int size) {
        textView.setTextSize(size);
    }
}
