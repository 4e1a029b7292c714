/*
 * Shows a promotion's rule block: the condition text from PromotionTextFormatter, a member-tier
 * line for CRM tier rate promotions, a notice about excluded items, and a details link that
 * reports the promotion to the adapter listener. The constructor looks up the views once and tints
 * the share button icon. bind refreshes all content for the item.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.data.model.promotion.v2.PromotionTargetMemberTierList;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.PromotionResources;
import com.torlanix.module.promotion.ui.v2.PromotionAdapter;
import com.torlanix.module.promotion.ui.v2.PromotionTextFormatter;
import com.torlanix.module.promotion.ui.v2.item.PromotionInfoItem;
import com.torlanix.theme.ThemeTintHelper;

public final class RulesViewHolder extends PromotionViewHolder {

    private final TextView rulesView;
    private final TextView memberLevelView;
    private final TextView excludeView;
    private final TextView detailInfoView;
    private final ImageButton shareButton;
    PromotionV2Data promotion;
    PromotionAdapter.PromotionClickListener listener;

    @Override
    public final void bind(Object item, int position) {
        PromotionInfoItem promotionItem = (PromotionInfoItem) item;
        promotion = promotionItem.promotion.getData();

        String rulesDescription = PromotionTextFormatter
                .buildDescription(itemView.getContext(), promotion);

        rulesView.setText(rulesDescription);

        // Only CRM tier discount rate promotions show the member card line. Its name comes from
        // the first entry of the target member tier list, which must then be non-empty or get(0)
        // throws.
        if (PromotionTypeChecker.isCrmTierDiscountRate(promotion.getTypeDef(), promotion.getDiscountTypeDef())) {
            memberLevelView.setVisibility(View.VISIBLE);

            String crmText = itemView.getContext().getString(
                    PromotionResources.StringResources.strings_promote_crm_member,
                    ((PromotionTargetMemberTierList) promotion.getPromotionTargetMemberTierList().get(0))
                            .getCrmShopMemberCardName());

            memberLevelView.setText(crmText);

        } else {
            // Hidden explicitly, so a recycled row does not keep the tier line of a previous
            // promotion.
            memberLevelView.setVisibility(View.GONE);
        }

        // Visibility is set both ways on each bind, so a recycled row does not keep a stale
        // notice.
        excludeView.setVisibility(promotion.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);

        // The handler reads the promotion field at click time, so it reports the promotion most
        // recently bound.
        detailInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onPromotionClick(promotion);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // No action on share click.
            }
        });
    }

    public RulesViewHolder(View view, PromotionAdapter.PromotionClickListener listener) {
        super(view);

        rulesView = view.findViewById(PromotionResources.IdResources.promote_rules);
        excludeView = view.findViewById(PromotionResources.IdResources.promote_exclude);
        memberLevelView = view.findViewById(PromotionResources.IdResources.promote_crm_member_level);
        detailInfoView = view.findViewById(PromotionResources.IdResources.promote_detail_info);

        this.listener = listener;

        shareButton = view.findViewById(PromotionResources.IdResources.promote_share_imagebutton);
        Drawable drawable = null;
        try {
            // Tints the current share icon with the btn_item_fav_selected and btn_item_fav
            // colours, passed in that order.
            drawable = ThemeTintHelper.tintDrawable(shareButton.getDrawable()
                    , TorlaNixApp.getResources().getColor(AppResources.ColorResources.btn_item_fav_selected)
                    , TorlaNixApp.getResources().getColor(AppResources.ColorResources.btn_item_fav));
        } catch (NullPointerException e) {
            // Keep the default drawable when tinting fails.
        }
        // The null check also covers tintDrawable returning null, not only the caught exception.
        if (drawable != null) {
            shareButton.setImageDrawable(drawable);
        }
    }
}
