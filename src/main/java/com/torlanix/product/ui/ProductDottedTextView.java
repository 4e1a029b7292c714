/*
 * Compound view that inflates a fixed layout into itself and forwards text, as a string resource
 * id or a CharSequence, to the single label inside it.
 */
package com.torlanix.product.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.torlanix.AppResources;

public class ProductDottedTextView extends FrameLayout {
    private TextView label;

    public ProductDottedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated layout a child of this FrameLayout, and
        // findViewById then searches that layout for the label.
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutResources.layout_product_dotted_textview, this, true);
        label = findViewById(AppResources.IdResources.layout_dotted_textview_label_textview);
    }

    public void setText(@StringRes int resid) {
        label.setText(resid);
    }

    public void setText(@NonNull CharSequence text) {
        label.setText(text);
    }
}
