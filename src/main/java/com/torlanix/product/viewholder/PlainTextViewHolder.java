/*
 * Shows a PlainTextModel's text in a row whose root view is itself the TextView, so the
 * constructor's cast fails for any other root. The row is raised to elevation 1.
 */
package com.torlanix.product.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.model.PlainTextModel;

public class PlainTextViewHolder extends BaseViewHolder {

    private TextView textView;

    public PlainTextViewHolder(View v) {
        super(v);
        textView = (TextView)v;
        ViewCompat.setElevation(v, 1);
    }

    @Override
    public final void bind(Object data, int position) {
        PlainTextModel item = (PlainTextModel) data;
        textView.setText(item.text);
    }
}
