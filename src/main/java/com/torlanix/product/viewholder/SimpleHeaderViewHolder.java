/*
 * Shows a SimpleHeaderModel's text, such as the product features header, in a row whose root view
 * must be a TextView, since the constructor casts it. The row is raised to elevation 1.
 */
package com.torlanix.product.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.model.SimpleHeaderModel;

public class SimpleHeaderViewHolder extends BaseViewHolder {

    private TextView textView;

    public SimpleHeaderViewHolder(View v) {
        super(v);
        ViewCompat.setElevation(v, 1);
        textView = (TextView)v;
    }

    @Override
    public final void bind(Object data, int position) {
        SimpleHeaderModel item = (SimpleHeaderModel) data;
        textView.setText(item.text);
    }
}
