/*
 * Inflates a delivery layout into itself at construction and exposes the inner LinearLayout and
 * the construction context as public fields for callers to fill.
 */
package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torlanix.R;

public class ProductDeliveryLayout extends LinearLayout {


    public Context context;
    public LinearLayout deliveryLayout;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.product_delivery_layout, this);

        deliveryLayout = (LinearLayout) findViewById(R.id.product_delivery_layout);

    }
}
