/*
 * Builds one promotion row. The constructor inflates the row layout, adds it as the only child and
 * keeps the state, title and root views in package-private fields that ShoppingCartActivitiesView
 * fills. Two helpers return the enabled and disabled text colours.
 */
package com.torlanix.module.shoppingcart.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.module.shoppingcart.R;

public final class ShoppingCartActivityItemView extends RelativeLayout {

    View contentView;

    TextView stateText;

    TextView titleText;

    RelativeLayout rootLayout;

    public ShoppingCartActivityItemView(Context context) {
        super(context);
        // Inflated without a parent and then attached with addView below; without that call the
        // row would have no visible content.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.shoppingcart_activities_view_layout, null);
        this.stateText = (TextView) contentView.findViewById(R.id.item_activity_state);
        this.titleText = (TextView) contentView.findViewById(R.id.item_activity_title);
        // The click listener is set on this root and not on the outer view.
        this.rootLayout = (RelativeLayout) contentView.findViewById(R.id.activity_root_layout);
        this.addView(contentView);
    }

    /**
     * The colour is looked up from resources on every call and is not cached.
     */
    int getActivityEnableColor() {
        return this.contentView.getContext().getResources()
                .getColor(AppResources.ColorResources.icon_text_shoppingcart_activities_enable);
    }

    int getActivityDisableColor() {
        return this.contentView.getContext().getResources()
                .getColor(AppResources.ColorResources.icon_text_shoppingcart_activities_disable);
    }
}
