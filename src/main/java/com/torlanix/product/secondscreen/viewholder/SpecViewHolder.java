/*
 * Rebuilds a LinearLayout of spec rows on every bind. Each non-key property gets one inflated
 * table row, with its title in one text view and its content strings joined in the other.
 */
package com.torlanix.product.secondscreen.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.R;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.salepage.SalePageNotKeyProperty;
import com.torlanix.product.secondscreen.model.SpecItem;

import java.util.List;

public class SpecViewHolder extends BaseViewHolder {

    private LinearLayout container;

    public SpecViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1f);
        container = (LinearLayout) itemView;
    }

    @Override
    public final void bind(Object item, int position) {
        SpecItem specItem = (SpecItem) item;

        // Recycled holders still carry the previous item's rows, so those are removed first; an
        // empty spec list leaves the container empty.
        container.removeAllViews();
        List<SalePageNotKeyProperty> specItemList = specItem.specs;
        StringBuilder builder = new StringBuilder();
        for (SalePageNotKeyProperty property : specItemList) {
            // Inflated with attachToRoot false so the container's layout params apply, then added
            // explicitly by addView below.
            View view = LayoutInflater.from(
                    itemView.getContext()
                    ).inflate(R.layout.product_salepage_product_spec_tablerow, container, false);

            TextView title = view.findViewById(R.id.product_salepage_product_spec_title);
            title.setText(property.Title);

            // Strings are joined with no separator, so ["Cotton", "Blue"] shows as CottonBlue. The
            // shared builder is emptied after each row so one row's text does not carry into the
            // next.
            for (String content : property.ContentList) {
                builder.append(content);
            }
            TextView contentText = view.findViewById(R.id.product_salepage_product_spec_content);
            contentText.setText(builder.toString());
            builder.delete(0, builder.length());

            container.addView(view);
        }
    }
}
