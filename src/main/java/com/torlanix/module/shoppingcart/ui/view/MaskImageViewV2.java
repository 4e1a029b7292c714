/*
 * Inflates the shopping-cart mask layout in its constructor and exposes the item image, the
 * sold-out and customization containers and their labels as public fields that callers set
 * directly.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.module.shoppingcart.R;

public class MaskImageViewV2 extends RelativeLayout {

    public View maskView;

    public ImageView itemImage;

    public RelativeLayout soldOutLayout;

    public RelativeLayout customizationLayout;

    public TextView soldOutText;

    public TextView customizationText;


    public MaskImageViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without a parent, so each field below is looked up inside this inflated tree
        // and not among this layout's own children.
        maskView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_maskview, null);
        itemImage = (ImageView) maskView.findViewById(R.id.item_image);
        soldOutLayout = (RelativeLayout) maskView.findViewById(R.id.sold_out_layout);
        customizationLayout = (RelativeLayout) maskView.findViewById(R.id.customization_layout);
        soldOutText = (TextView) maskView.findViewById(R.id.item_sold_out_text);
        customizationText = (TextView) maskView.findViewById(R.id.item_customization_text);
    }


}
