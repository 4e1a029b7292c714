/*
 * Renders a hot-suggest item as a row of tag TextViews, one per keyword, inside a StackLayout.
 * Tapping a tag submits its text as a search keyword through SearchItemListener, instead of
 * reporting the item and position.
 */
package com.torlanix.searchview.b;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.searchview.c.HotSuggestItem;
import com.torlanix.searchview.c.ListItem;
import com.torlanix.searchview.SearchItemListener;
import com.torlanix.ui.StackLayout;

public final class HotSuggestViewHolder extends BaseViewHolder implements View.OnClickListener {

    StackLayout tagLayout;
    SearchItemListener clickListener;

    public HotSuggestViewHolder(View itemView, SearchItemListener clickListener) {
        super(itemView);
        tagLayout = itemView.findViewById(AppResources.IdResources.search_hotsuggest_layout);
        this.clickListener = clickListener;
    }

    @Override
    public final void bind(ListItem listItem, int position) {
        HotSuggestItem item = (HotSuggestItem) listItem;
        // Holders are reused, so tags from the previous bind are removed before new ones are
        // added. An item with no keywords leaves the layout empty.
        tagLayout.removeAllViews();

        Application context = TorlaNixApp.appContext;
        // One LayoutParams instance is shared by every tag view created in this bind.
        StackLayout.LayoutParams layoutParams =
                new StackLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        // The color comes from CmsColorSettings, with the given hex value passed as its fallback
        // argument.
        int tagColor = CmsColorSettings.getInstance()
                .getRegularBlack20(Color.parseColor("#666666"));

        for (String s : item.keywords) {
            TextView textView = new TextView(context);
            textView.setText(s);
            textView.setLayoutParams(layoutParams);
            textView.setBackgroundResource(AppResources.DrawableResources.search_hot_suggest_tag);
            textView.setTextColor(tagColor);
            textView.setTextSize(13);
            // Each tag uses this holder as its listener, and onClick relies on every registered
            // view being a TextView.
            textView.setOnClickListener(this);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            tagLayout.addView(textView);
        }
    }

    @Override
    public final void onClick(View v) {
        if (clickListener != null) {
            TextView textView = (TextView) v;
            clickListener.onKeywordSubmit(textView.getText().toString());
        }
    }
}
