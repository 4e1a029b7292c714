/*
 * A frame that inflates the video layout into itself, puts the video icon at the left of its label
 * and sets its background; all of this happens in the constructor.
 */
package com.torlanix.product.firstscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlanix.AppResources;

public class ProductYoutubeLayout extends FrameLayout {

    private TextView label;

    public ProductYoutubeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the inflated views become children of this frame and
        // findViewById below can reach the label.
        LayoutInflater.from(getContext()).inflate(AppResources.Layout2.layout_product_youtube, this, true);
        label = (TextView) findViewById(AppResources.IdResources.layout_product_youtube_textview);
        label.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(AppResources.DrawableResources.ic_icon_item_video), null, null, null);

        setBackgroundResource(AppResources.DrawableResources.youtube_background);
    }
}
