/*
 * Builds its children in code as a horizontal row: the icon, a vertical column with the amount
 * above the subtitle, and a text arrow. Nothing is inflated, and the setters only change text,
 * image or visibility on these fixed children.
 */
package com.torlanix.memberzone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One consumption line: the channel's icon, the amount with its title, an optional subtitle and an
 * arrow when the line opens a detail list.
 */
public class MemberzoneConsumeView extends LinearLayout {

    private final ImageView iconView;
    private final TextView consumeText;
    private final TextView subTitleText;
    private final TextView arrowView;

    public MemberzoneConsumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        consumeText = new TextView(context);
        subTitleText = new TextView(context);
        texts.addView(consumeText);
        texts.addView(subTitleText);
        // Width 0 with weight 1 lets the text column take all the width the icon and arrow leave.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrowView = new TextView(context);
        // The arrow is the text ">", hidden until setArrowShow(true).
        arrowView.setText(">");
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShopConsume(String text) {
        consumeText.setText(text);
    }

    /**
     * Takes a drawable resource id; the icon keeps the drawable's own size since it is
     * wrap_content.
     */
    public void setIcon(int drawableRes) {
        iconView.setImageResource(drawableRes);
    }

    /** A null subtitle hides its line. */
    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
        // Only null hides the line; an empty string keeps it visible but blank.
        subTitleText.setVisibility(subTitle == null ? GONE : VISIBLE);
    }

    public void setArrowShow(boolean show) {
        arrowView.setVisibility(show ? VISIBLE : GONE);
    }
}
