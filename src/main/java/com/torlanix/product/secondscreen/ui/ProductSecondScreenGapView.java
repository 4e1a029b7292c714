/*
 * Inflates a gap layout into itself over the bg_body colour, with a label whose visibility is set
 * once in the constructor from the npgShowText attribute, which counts as true when absent.
 * showLabel and hideLabel can change it afterwards.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torlanix.R;

public class ProductSecondScreenGapView extends FrameLayout {

    private TextView label;
    private boolean showText = true;

    public ProductSecondScreenGapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_second_screen_gap, this, true);
        label = findViewById(R.id.layout_second_gap_label);

        // Set the background color
        final int color = getContext().getResources().getColor(R.color.bg_body);
        setBackgroundColor(color);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NyProductGapView);
            // The field's starting value, true, is the default when the attribute is missing, and
            // recycle must follow the read so the TypedArray is released.
            showText = a.getBoolean(R.styleable.NyProductGapView_npgShowText, showText);
            a.recycle();
        }
        if (showText) {
            showLabel();
        } else {
            hideLabel();
        }
    }

    public final void showLabel() {
        label.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space in the layout.
     */
    public final void hideLabel() {
        label.setVisibility(INVISIBLE);
    }
}
