/*
 * Shows a CMS section title when the title block is turned on, and hides the view otherwise.
 */
package com.torlanix.cms.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.cms.CmsImageUtils;
import com.torlanix.cms.product.TitleItem;
import com.torlanix.data.model.cms.model.data.CmsTitle;

public final class TitleViewHolder extends CmsViewHolder<TitleItem> {
    private TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.cms_item_view_title);
    }

    @Override
    public void bind(final TitleItem titleItem) {
        CmsImageUtils cmsImageUtils = new CmsImageUtils();
        CmsTitle title = titleItem.data;
        if (title.isTurnOn()) {
            titleView.setVisibility(View.VISIBLE);
            // A null or empty title falls back to the default title string resource.
            if (title.getTitle() != null && !title.getTitle().isEmpty()) {
                titleView.setText(title.getTitle());
            } else {
                titleView.setText(R.string.cms_item_title_default);
            }
        } else {
            titleView.setVisibility(View.GONE);
        }

    }

}
