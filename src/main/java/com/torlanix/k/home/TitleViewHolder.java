/*
 * Renders a section header from a spacer item's component: the background color, the title text
 * and an optional see-more link. The component's clickable flag controls both whether the row
 * takes clicks and whether the link shows. Clicks go straight to dispatchClick without any
 * analytics.
 */
package com.torlanix.k.home;

import android.view.View;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.cache2.BaseSectionAdapter;
import com.torlanix.cache2.ViewHolderCallback;
import com.torlanix.shopapp.theme.item.SpacerItem;
import com.torlanix.shopapp.theme.item.ThemeItem;
import com.torlanix.theme.ThemeTintHelper;

public final class TitleViewHolder extends BaseSectionAdapter.SectionViewHolder implements View.OnClickListener {

    private TextView titleView;

    private TextView seeMoreView;

    private String titleText;

    @Override
    public final void bind(ThemeItem o, int position) {
        SpacerItem item = (SpacerItem) o;
        super.bind(item, position);
        // The background color is set on every bind, so a recycled header takes on the new
        // section's color.
        itemView.setBackgroundColor(item.component.backgroundColor);

        titleText = item.component.title;
        titleView.setText(titleText);

        // Both states are set explicitly because holders are recycled; otherwise a row last bound
        // as clickable would stay clickable.
        if (item.component.clickable) {
            itemView.setClickable(true);
            seeMoreView.setVisibility(View.VISIBLE);
        } else {
            itemView.setClickable(false);
            seeMoreView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        // There is no analytics call here, unlike the other home holders.
        dispatchClick();

    }

    public TitleViewHolder(View itemView, ViewHolderCallback callback) {
        super(itemView, callback);
        itemView.setOnClickListener(this);
        titleView = (TextView) itemView.findViewById(AppResources.IdResources.title);

        seeMoreView = (TextView) itemView.findViewById(AppResources.IdResources.see_more);
        // The link color is applied once at construction, and bind never changes it.
        ThemeTintHelper.tintTextColor(seeMoreView, ThemeColors.getGlobalSectionHeaderLinkFontColor(),
                ThemeColors.getGlobalSectionHeaderLinkFontColor());
    }
}
