package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.torlanix.base.utils.display.DisplayUtils;

import library.base.resources.generated.R;

/**
 * Full-size, translucent dark overlay with the sold-out text, hidden until setSoldOutVisibility
 * shows it.
 */
public class ProductInfoSoldOutView extends AppCompatTextView {

    /**
     * A simple constructor to use when creating a view from xml.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public ProductInfoSoldOutView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setText(R.string.salepage_sale_out);
        this.setTextColor(Color.WHITE);
        // The leading 99 is the alpha byte, so the black is roughly 60% opaque and the image
        // behind stays visible.
        this.setBackgroundColor(Color.parseColor("#99000000"));
        this.setGravity(Gravity.CENTER);
        this.setVisibility(View.GONE);

        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.NyProductInfoSoldOut);
        // The text size comes from the npisoTextSize attribute, falling back to 13.
        DisplayUtils.applyTextSizeAttr(ta, this, R.styleable.NyProductInfoSoldOut_npisoTextSize, 13);
        if(ta != null) {
            ta.recycle();
        }
    }

    /**
     * Only toggles between VISIBLE and GONE; the view never takes the INVISIBLE state.
     */
    public void setSoldOutVisibility(SoldOutStatus soldOutStatus) {
        if (soldOutStatus.isSoldOut()) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }
}
