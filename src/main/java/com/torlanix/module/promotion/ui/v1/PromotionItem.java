/*
 * Defines the row models of the promotion detail grid. Each concrete item reports a view type
 * number and a span size out of two columns, and binds by casting the holder to one
 * PromotionViewHolders class and filling it from its own fields and the shared PromotionDetail.
 * The types used are 1 rules header, 2 free-gift header, 3 sale page cell, 4 section title, 5
 * spacer and 6 footer link, and the adapter must create the matching holder for each number. Sale
 * page cells are half width, with left and right variants whose margins differ.
 */
package com.torlanix.module.promotion.ui.v1;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.utils.date.DateDisplayFactory;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.data.option.LoadMode;
import com.torlanix.module.promotion.PromotionResources.ResourceId;
import com.torlanix.module.promotion.PromotionResources.StringRes;
import com.torlanix.module.promotion.PromotionResources.StyleRes;
import com.torlanix.module.promotion.ui.view.PromotionDetailFreeGiftHeader;
import com.torlanix.module.promotion.ui.view.PromotionDetailHeader;
import com.torlanix.module.promotion.ui.view.PromotionItemView;
import com.torlanix.ui.AddShoppingCartButton;

import java.util.ArrayList;

/**
 * This is the base class that represents a view and data to be bound to the view
 */
public abstract class PromotionItem {

    /**
     * Computed once when the class loads, from the application's display metrics. At a density of
     * 2, the 8 dp outer margin is about 16 px and the 5 dp inner margin about 10 px.
     */
    static int outerMargin = DisplayUtils.dpToPx(8.0f,
            TorlaNixApp.getResources().getDisplayMetrics());
    static int innerMargin = DisplayUtils.dpToPx(5.0f,
            TorlaNixApp.getResources().getDisplayMetrics());

    /**
     * Must be the number the adapter maps to the holder class that bindViewHolder casts to, or the
     * cast fails.
     */
    public abstract int getViewType();

    /**
     * promotion is the whole loaded detail. Most items read only their own fields, but some also
     * read its types and lists.
     */
    abstract void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotion);

    /**
     * 1 takes one of the two columns and 2 takes a full row.
     */
    public abstract int getSpanSize();


    /**
     * Half-width cell that binds nothing and fills one slot in the grid.
     */
    public static final class SpacerItem extends PromotionItem {

        @Override
        public final int getViewType() {
            return 5;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder, PromotionDetail promotion) {
            // do nothing
        }

        @Override
        public final int getSpanSize() {
            return 1;
        }
    }

    /**
     * Full-width footer link that asks the listener to expand the sale page list.
     */
    public static final class MoreTargetItem extends PromotionItem {
        ArrayList<SalePageShort> salePages;
        int targetType = 0;

        public MoreTargetItem(int promotionId, ArrayList<SalePageShort> salePages) {
            this.salePages = salePages;
        }

        @Override
        public final int getViewType() {
            return 6;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionFooterViewHolder viewHolder =
                    (PromotionViewHolders.PromotionFooterViewHolder) holder;

            viewHolder.footerTitle.setText(
                    TorlaNixApp.getResources().getString(StringRes.promotion_more_target));
            viewHolder.footerTitle.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());
            viewHolder.footerTitle.setTextColor(
                    TorlaNixApp.getResources().getColor(AppResources.ColorResources.font_common_morelink));

            // The click listener is replaced on each bind, so a recycled holder reports this
            // item's salePages and targetType rather than an earlier item's. With no listener on
            // the holder, the tap does nothing.
            viewHolder.footerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     /*user click on more sale pages*/
                    if (viewHolder.listener != null) {
                        viewHolder.listener.onSalePagesExpand(targetType, salePages);
                    }
                }
            });
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }

    /**
     * Uses the same footer view type, text and colours as MoreTargetItem; only the click differs,
     * passing categoryId and callback to onAddToCart.
     */
    public static final class MoreCategoryItem extends PromotionItem {
        String categoryName;
        int categoryId;
        LoadMode callback;

        public MoreCategoryItem(String categoryName, int categoryId, LoadMode callback) {
            this.categoryName = categoryName;
            this.categoryId = categoryId;
            this.callback = callback;
        }

        @Override
        public final int getViewType() {
            return 6;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionFooterViewHolder viewHolder =
                    (PromotionViewHolders.PromotionFooterViewHolder) holder;

            viewHolder.footerTitle.setText(
                    TorlaNixApp.getResources().getString(StringRes.promotion_more_target));
            viewHolder.footerTitle.setBackgroundColor(ThemeColors.getGlobalBodyBackgroundColor());
            viewHolder.footerTitle.setTextColor(
                    TorlaNixApp.getResources().getColor(AppResources.ColorResources.font_common_morelink));

            viewHolder.footerTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     /*user click on footer*/
                    if (viewHolder.listener != null) {
                        viewHolder.listener.onAddToCart(categoryId, callback);
                    }
                }
            });
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }

    /**
     * Section title over the free-gift target products, with the must-buy tag shown and its own
     * background colour.
     */
    public static final class FreeGiftHeaderItem extends PromotionItem {
        ArrayList<SalePageShort> freeGifts;
        int promotionId = 0;

        FreeGiftHeaderItem(int promotionId, ArrayList<SalePageShort> freeGifts) {
            this.freeGifts = freeGifts;
        }

        @Override
        public final int getViewType() {
            return 4;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionSectionViewHolder viewHolder =
                    (PromotionViewHolders.PromotionSectionViewHolder) holder;

            // Visibility is set explicitly because FreeGiftTitleItem shares view type 4 and hides
            // the tag, so a recycled holder may arrive in either state.
            viewHolder.sectionHeader.mustBuyTagView.setVisibility(View.VISIBLE);
            viewHolder.sectionHeader.setTitle(
                    TorlaNixApp.getResources().getString(StringRes.promotion_header_freegift_target));
            viewHolder.sectionHeader.setBackgroundColor(
                    TorlaNixApp.getResources().getColor(
                            AppResources.ColorResources.promote_freegift_target_product_bg
                    )
            );
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }

    /**
     * Section title with the must-buy tag hidden.
     */
    public static final class FreeGiftTitleItem extends PromotionItem {
        String title;
        LoadMode discountType;
        int promotionType;

        FreeGiftTitleItem(String title, int promotionType, LoadMode promotionTypeName) {
            this.title = title;
            this.promotionType = promotionType;
            this.discountType = promotionTypeName;
        }

        @Override
        public final int getViewType() {
            return 4;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionSectionViewHolder viewHolder =
                    (PromotionViewHolders.PromotionSectionViewHolder) holder;

            viewHolder.sectionHeader.mustBuyTagView.setVisibility(View.GONE);
            // The promotion's types decide the title at bind time: reach-quantity fixed price
            // promotions show the generic products string, and every other type shows the stored
            // title.
            if (PromotionTypeChecker.isReachQtyFixedPrice(promotion.PromotionDetail.PromotionConditionType,
                    promotion.PromotionDetail.PromotionConditionDiscountType)) {
                viewHolder.sectionHeader
                        .setTitle(TorlaNixApp.getContext().getString(AppResources.StringIds.promotion_products));
            } else {
                viewHolder.sectionHeader.setTitle(title);
            }
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }


    /**
     * Base for sale page cells. All use view type 3 and a span of 1, and subclasses adjust the
     * layout after this bind.
     */
    public abstract static class SalePageItem extends PromotionItem {
        SalePageShort salePage;
        boolean useLargeCartButton;

        SalePageItem(SalePageShort salePage, boolean useLargeCartButton) {
            this.salePage = salePage;
            this.useLargeCartButton = useLargeCartButton;
        }

        @Override
        public int getViewType() {
            return 3;
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            // The holder must be a PromotionShoppingCartViewHolder; setData fills the cell from
            // salePage before the cart button mode is chosen.
            PromotionViewHolders.PromotionShoppingCartViewHolder viewHolder =
                    (PromotionViewHolders.PromotionShoppingCartViewHolder) holder;
            // Set salepage data to ui
            viewHolder.shoppingCartView.setData(salePage);

            // add to cart button
            if (useLargeCartButton) {
                // useLargeCartButton picks between the two promote page cart actions, and a new
                // action object is created on each bind.
                viewHolder.shoppingCartView.setAddShoppingCartBtnMode(
                        new AddShoppingCartButton.AddCartAction.PromotePageCartAction());
            } else {
                viewHolder.shoppingCartView.setAddShoppingCartBtnMode(
                        new AddShoppingCartButton.AddCartAction.PromotePageAction());
            }
        }

        /**
         * Final, so every sale page cell, including the grid variants, takes exactly one column.
         */
        @Override
        public final int getSpanSize() {
            return 1;
        }
    }

    /**
     * Left-column cell with 8 dp outside on the left and 5 dp on the right, and the must-buy line
     * hidden.
     */
    public static class SalePageListItem extends SalePageItem {
        SalePageListItem(SalePageShort salePage, boolean useLargeCartButton) {
            super(salePage, useLargeCartButton);
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            super.bindViewHolder(holder, promotion);

            // margins in recycler view
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Margins are left, top, right, bottom. Paired with SalePageListItemAlt's mirrored
            // values, this gives 8 dp at both screen edges, 5 + 5 = 10 dp between the columns, 8
            // dp under each row and none on top.
            layoutParams.setMargins(outerMargin, 0, innerMargin, outerMargin);
            // A new params object is set on each bind, so a recycled view does not keep another
            // variant's margins.
            holder.itemView.setLayoutParams(layoutParams);

            // hide must buy line
            if (holder.itemView instanceof PromotionItemView) {
                PromotionItemView pi = (PromotionItemView) (holder.itemView);
                pi.hideMustBuyLine();
            }
        }
    }

    /**
     * Right-column counterpart of SalePageListItem, with the inner and outer margins swapped.
     */
    public static class SalePageListItemAlt extends SalePageItem  {

        SalePageListItemAlt(SalePageShort salePage, boolean useLargeCartButton) {
            super(salePage, useLargeCartButton);
        }

        @Override
        void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            super.bindViewHolder(holder, promotion);

            // margins in recycler view
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(innerMargin, 0, outerMargin, outerMargin);
            holder.itemView.setLayoutParams(layoutParams);

            // hide must buy line
            if (holder.itemView instanceof PromotionItemView) {
                PromotionItemView pi = (PromotionItemView) (holder.itemView);
                pi.hideMustBuyLine();
            }
        }
    }

    /**
     * Left-column cell that shows the must-buy line.
     */
    public static final class SalePageGridItem extends SalePageListItem {

        SalePageGridItem(SalePageShort salePage, boolean useLargeCartButton) {
            super(salePage, useLargeCartButton);
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            // Set salepage data to ui
            super.bindViewHolder(holder, promotion);

            // The super bind has already set these margins and hidden the must-buy line. These
            // steps repeat the margins and, because they come after super, leave the line shown.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(outerMargin, 0, innerMargin, outerMargin);
            holder.itemView.setLayoutParams(layoutParams);

            // show must buy line
            if (holder.itemView instanceof PromotionItemView) {
                PromotionItemView pi = (PromotionItemView) (holder.itemView);
                pi.showMustBuyLine();
            }
        }

        /**
         * Same type as SalePageItem, so it uses the same holder class.
         */
        @Override
        public final int getViewType() {
            return 3;
        }
    }

    /**
     * Right-column variant of SalePageGridItem, built on SalePageListItemAlt's margins.
     */
    public static final class SalePageGridItemAlt extends SalePageListItemAlt {

        SalePageGridItemAlt(SalePageShort salePage, boolean useLargeCartButton) {
            super(salePage, useLargeCartButton);
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            // Set salepage data to ui
            super.bindViewHolder(holder, promotion);

            // Runs after the super bind's hide step, so the final state of the line is shown.
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(innerMargin, 0, outerMargin, outerMargin);
            holder.itemView.setLayoutParams(layoutParams);

            // show must buy line
            if (holder.itemView instanceof PromotionItemView) {
                PromotionItemView pi = (PromotionItemView) (holder.itemView);
                pi.showMustBuyLine();
            }
        }

        @Override
        public final int getViewType() {
            return 3;
        }
    }

    /**
     * Full-width header for free-gift promotions, showing the title, date range and detail, a rule
     * line and a grid of the gifts.
     */
    public static final class FreeGiftDetailItem extends PromotionItem {
        @Override
        public final int getViewType() {
            return 2;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionFreeGiftHeaderViewHolder viewHolder =
                    (PromotionViewHolders.PromotionFreeGiftHeaderViewHolder) holder;

            PromotionDetailFreeGiftHeader header = viewHolder.header;
            Promotion p = promotion.PromotionDetail;

            TextView title = (TextView) header.getView().findViewById(
                    ResourceId.promotion_detail_freegift_header_title);
            title.setText(p.Title);
            // The title colour follows the theme's shopping cart count background colour rather
            // than a fixed resource.
            title.setTextColor(ThemeColors.getShoppingCartCountBackgroundColor());

            TextView detail = (TextView) header.getView().findViewById(
                    ResourceId.promotion_detail_freegift_header_detail);
            // A range is shown only when StartTime and EndTime are both set. If either is null,
            // the detail text begins with a bare newline before Detail.
            String dateTimeStr = "";
            if (p.StartTime != null && p.EndTime != null) {
                // Each getTime() result goes through Long.parseLong, so a non-numeric value throws
                // NumberFormatException.
                dateTimeStr = DateDisplayFactory
                        .fromTimestampRange(Long.parseLong(p.StartTime.getTime()), Long.parseLong(p.EndTime.getTime()))
                        .toString();
            }
            detail.setText(dateTimeStr + "\n" + p.Detail);

            TextView rule = (TextView) header.getView().findViewById(
                    ResourceId.promotion_detail_freegift_header_rules);
            // TargetSalePageList must be non-null. A non-empty list selects the target variant of
            // the rule text, and an empty list the plain one.
            if (!promotion.TargetSalePageList.isEmpty()) {
                rule.setText(header.getContext().getString(StringRes.promotion_header_freegift_rule_target));
            } else {
                rule.setText(header.getContext().getString(StringRes.promotion_header_freegift_rule));
            }

            GridView gridView = (GridView) header.findViewById(ResourceId.promotion_detail_freegift_header_grid);
            // A new FreeGiftAdapter is set on every bind from the gifts in PromotionDetail, and
            // item clicks go to a listener given both the header and the whole promotion.
            gridView.setAdapter(new FreeGiftAdapter(header.getContext(),
                    promotion.PromotionDetail.FreeGifts));
            gridView.setOnItemClickListener(new PromotionDetailFreeGiftHeader.ListItemOnClickListener(header, promotion));
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }

    /**
     * Full-width header with the title, date range, detail and one line per rule.
     */
    public static final class PromotionRulesItem extends PromotionItem {
        @Override
        public final int getViewType() {
            return 1;
        }

        @Override
        final void bindViewHolder(RecyclerView.ViewHolder holder,
                PromotionDetail promotion) {
            PromotionViewHolders.PromotionDetailHeaderViewHolder viewHolder =
                    (PromotionViewHolders.PromotionDetailHeaderViewHolder) holder;

            PromotionDetailHeader header = viewHolder.header;
            Promotion p = promotion.PromotionDetail;

            // Looks up the same view ids as FreeGiftDetailItem, so this header's layout must
            // contain them as well.
            TextView title = header.getView().findViewById(
                    ResourceId.promotion_detail_freegift_header_title);
            title.setText(p.Title);
            title.setTextColor(ThemeColors.getShoppingCartCountBackgroundColor());

            TextView detail = header.getView().findViewById(
                    ResourceId.promotion_detail_freegift_header_detail);
            String dateTimeStr = "";
            if (p.StartTime != null && p.EndTime != null) {
                dateTimeStr = DateDisplayFactory
                        .fromTimestampRange(Long.parseLong(p.StartTime.getTime()), Long.parseLong(p.EndTime.getTime()))
                        .toString();
            }
            detail.setText(dateTimeStr + "\n" + p.Detail);

            // promotion Rules
            boolean isReachGoal = PromotionTypeChecker.isReachQtyFixedPrice(promotion.PromotionDetail.PromotionConditionType,
                    promotion.PromotionDetail.PromotionConditionDiscountType);
            // isReachGoal decides both the style of each rule line and whether one extra line is
            // appended after the rules.
            LinearLayout ruleDescributionLayoutParent = (LinearLayout) header.getView()
                    .findViewById(ResourceId.promote_activity_detail_rules_container);
            // Clearing first keeps a recycled header from collecting rule lines from earlier
            // binds.
            ruleDescributionLayoutParent.removeAllViews();
            // p.Rules must be non-null, and an empty array adds no rule lines. Each rule is
            // formatted through the dotted-prefix string, and the two branches differ only in text
            // style.
            for (int i = 0; i < p.Rules.length; i++) {
                TextView ruleDescription = new TextView(header.getContext());
                if (isReachGoal) {
                    ruleDescription.setText(header.getContext().getString(
                            AppResources.StringIds.product_salepage_startwith_dot,
                            p.Rules[i]
                    ));
                    ruleDescription.setTextAppearance(header.getContext(),
                            StyleRes.PromoteActivityDetailTitle_Description_Red);
                } else {
                    ruleDescription.setText(header.getContext().getString(
                            AppResources.StringIds.product_salepage_startwith_dot,
                            p.Rules[i]
                    ));
                    ruleDescription.setTextAppearance(header.getContext(),
                            StyleRes.PromoteActivityDetailTitle_Description);
                }
                ruleDescributionLayoutParent.addView(ruleDescription);
            }
            // For example, a reach-quantity promotion with 2 rules ends with 3 lines: the two
            // rules in the red style and this extra line in the normal style. Other types with 2
            // rules get just 2 normal lines.
            if (isReachGoal) {
                TextView ruleDescription = new TextView(header.getContext());
                ruleDescription.setText(
                        header.getContext().getString(
                                AppResources.StringIds.product_salepage_startwith_dot,
                                header.getContext().getString(
                                        AppResources.StringIds.select_coupon_circular_count
                                ))
                );
                ruleDescription.setTextAppearance(header.getContext(),
                        StyleRes.PromoteActivityDetailTitle_Description);
                ruleDescributionLayoutParent.addView(ruleDescription);
            }
        }

        @Override
        public final int getSpanSize() {
            return 2;
        }
    }
}
