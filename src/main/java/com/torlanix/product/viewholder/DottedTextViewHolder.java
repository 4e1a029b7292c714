/*
 * Binds a DottedTextModel's text into the ProductDottedTextView of the row layout. The constructor
 * looks that view up once and raises the row to elevation 1.
 */
package com.torlanix.product.viewholder;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.torlanix.AppResources;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.product.model.DottedTextModel;
import com.torlanix.product.ui.ProductDottedTextView;

public class DottedTextViewHolder extends BaseViewHolder {

    private ProductDottedTextView dottedTextView;

    public DottedTextViewHolder(View v) {
        super(v);
        ViewCompat.setElevation(v, 1);
        dottedTextView = v.findViewById(
            AppResources.IdResources.viewholder_product_dotted_textview);
    }

    @Override
    public final void bind(Object data, int position) {
        // The data must be a DottedTextModel, because any other type fails the cast.
        DottedTextModel item = (DottedTextModel) data;
        dottedTextView.setText(item.text);
    }

}
