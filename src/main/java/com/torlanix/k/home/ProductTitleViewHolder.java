/*
 * Shows a product list entry as a single colored title line and sets the content as the view's
 * tag. Clicks log analytics with the entry's one-based position, then dispatch.
 */
package com.torlanix.k.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.analytics.AnalyticsTracker;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.ProductListItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.data.ThemeContentData;
import com.torlanix.analytics2.HomeTrackingLabels;

public final class ProductTitleViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private TextView titleView;

    private int position3;

    @Override
    public final void bind(ThemeItem o, int position) {
        ProductListItem item = (ProductListItem) o;
        super.bind(item, position);

        position3 = item.position;

        ThemeContentData data = item.data;
        // Only the exact, case-sensitive value "HighLight" gets the highlight color. Any other
        // value, including the same word in a different case, gets the fixed gray. A null display
        // value throws here.
        if (data.content.getDisplayDef().equals("HighLight")) {
            titleView.setTextColor(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_ad_highlight));
        } else {
            titleView.setTextColor(Color.parseColor("#4a4e5c"));
        }
        titleView.setText(data.content.getTitle());

        // The content object is stored as the title view's tag.
        titleView.setTag(data.content);
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.trackThemeTemplate(HomeTrackingLabels.getLabel(item.getTitle()));
        AnalyticsTracker.trackResultWay(itemView.getContext().getString(AppResources.StringIds.fa_home),
                HomeTrackingLabels.getOldLabel(item.getTitle()), (position3 + 1), null);
        dispatchClick();
    }

    public ProductTitleViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        itemView.setOnClickListener(this);
        titleView = (TextView) this.itemView.findViewById(AppResources.IdResources.sp_template_txt_title);
    }
}
