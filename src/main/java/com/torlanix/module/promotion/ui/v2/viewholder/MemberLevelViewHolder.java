/*
 * Shows a member-level banner: a fixed background on the row layout and the item's memberLevel
 * inserted into a formatted string resource.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.item.MemberCardItem;

public final class MemberLevelViewHolder extends PromotionViewHolder {

    LinearLayout layout;
    TextView memberLevelView;

    @Override
    public final void bind(Object item, int position) {
        MemberCardItem memberCardItem = (MemberCardItem) item;
        // The background is applied on every bind, so each recycled row is reset to the same
        // drawable.
        layout.setBackgroundResource(AppResources.DrawableResources.bg_coupononly_title);
        memberLevelView.setText(itemView.getContext().getString(PromotionResources.StringResources.promotion_member_level, memberCardItem.memberLevel));
    }

    public MemberLevelViewHolder(View itemView) {
        super(itemView);

        layout = itemView.findViewById(PromotionResources.IdResources.layout);
        memberLevelView = itemView.findViewById(PromotionResources.IdResources.member_level);
    }
}
