/*
 * Fills one recycler row that shows a member card, from a MemberCardRow. The constructor looks up
 * every child view once and keeps the references, so it must finish before any bind. On each bind,
 * the method first works out theme colors from CmsColorSettings, using resource colors as
 * fallbacks. It then sets, in order, the loyalty point strip, the gradient background, either the
 * CRM or the non-CRM layout with its texts and click targets, and finally the barcode icon. Click
 * listeners capture the row passed to bind, and each bind replaces them, so a tap acts on the item
 * last bound.
 */
package com.torlanix.memberzone.v2.viewholder;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.VipShopMemberCard;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.memberzone.v2.MemberTierHelper;
import com.torlanix.memberzone.v2.menu.MemberCardRow;
import com.torlanix.preferences.LoyaltyPointPrefs;
import com.torlanix.preferences.ShopInfoPrefs;
import com.torlanix.theme.ThemeTintHelper;
import com.torlanix.ui.MemberCardView;

import java.util.TimeZone;

/**
 * Binds one MemberCardRow into a member card row. The row has two layouts, for CRM and non-CRM
 * members, plus optional loyalty point, promotion and barcode parts. Every bind re-applies colors
 * and visibility so a recycled view shows only this item.
 */
public class MemberCardViewHolder extends BaseViewHolder {
    private TextView usernameText;
    private TextView levelText;
    private TextView expirationText;
    private ImageView levelInfoButton;
    private TextView usernameNonCrmText;
    private TextView levelNonCrmText;
    /**
     * Package-private, unlike the other views, so code in the same package can reach the promotion
     * strip directly.
     */
    LinearLayout promotionLayout;
    private TextView promotionLevelText;
    private TextView promotionTitleText;
    /**
     * The same object as itemView. Bind uses it for the background, resources and the loyalty
     * click context.
     */
    public View rootView;
    private MemberCardView cardView;
    private View infoLayout;
    private View infoLayoutNonCrm;
    /**
     * Created once per holder and read only in the non-CRM branch, where it supplies the shop info
     * for the level line.
     */
    private ShopInfoPrefs nameProvider;
    private LinearLayout loyaltyPointLayout;
    private TextView loyaltyPointText;
    private TextView loyaltyPointLabelText;
    private ImageView loyaltyArrowView;

    /**
     * dataObject must be a MemberCardRow, or the cast fails. position is not used.
     */
    @Override
    public final void bind(Object dataObject, int position) {
        // All later reads go through this row. In the CRM branch member, memberCard and
        // memberTierSetting are dereferenced without null checks. In both branches member and
        // vipShopMemberCard are dereferenced the same way.
        MemberCardRow memberCardInfo = (MemberCardRow) dataObject;
        // Built from the member card font color and the default sub theme color resource. It tints
        // the crown icon and both non-CRM texts.
        int defaultSubThemeColor = CmsColorSettings.getInstance().getSubThemeColor(
                TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_member_card),
                AppResources.ColorResources.default_sub_theme_color
        );

        // Shared by the level text, the loyalty texts and arrow, and the promotion title.
        int titleFontColor = CmsColorSettings.getInstance().getRegularBlack(
                TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_Title_on11Color)
        );

        // Built on every bind, but attached only in the non-CRM branch as the username's left
        // icon.
        Drawable createdDrawable = ThemeTintHelper.tintDrawableResource(
                AppResources.DrawableResources.icon_member_crown,
                defaultSubThemeColor, defaultSubThemeColor
        );

        // loyalty point
        LoyaltyPointPrefs loyaltyPointPrefs = new LoyaltyPointPrefs(TorlaNixApp.application.getApplicationContext());
        // All three must hold: loyalty points enabled in prefs, a shop setting present, and its
        // show flag on. The null check keeps the flag read from failing when shopSetting is
        // absent.
        if (loyaltyPointPrefs.isLoyaltyPointEnabled()
                && memberCardInfo.shopSetting != null
                && memberCardInfo.shopSetting.IsShowLoyaltyPointInfo) {
            // A total is shown only when both the loyalty object and its total balance exist. A
            // zero balance still counts as present.
            boolean isLoyaltyPointTotalValueExist = memberCardInfo.loyaltyPoint != null && memberCardInfo.loyaltyPoint.getTotalBalancePoint() != null;
            if (isLoyaltyPointTotalValueExist) {
                loyaltyPointLayout.setVisibility(View.VISIBLE);
                // The balance is put into the price_format string, so points display in the same
                // style as prices.
                loyaltyPointText.setText(rootView.getResources().getString(
                        AppResources.StringIds.price_format,
                        memberCardInfo.loyaltyPoint.getTotalBalancePoint()
                ));
                loyaltyPointText.setTextColor(titleFontColor);
                loyaltyPointLabelText.setTextColor(titleFontColor);
                // The arrow uses the title color both times, so it matches the loyalty texts next
                // to it.
                this.loyaltyArrowView.setBackground(ThemeTintHelper.tintDrawableResource(
                        AppResources.DrawableResources.icon_member_rightarrow,
                        titleFontColor,
                        titleFontColor
                ));
                // Set only when the strip is visible. setOnClickListener replaces any listener
                // from an earlier bind.
                loyaltyPointLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeNavigator.openMemberzoneLoyaltyPoint(rootView.getContext());
                    }
                });
            } else {
                // Reached only when both loyalty flags are on but no total balance came back. When
                // a flag is off, the outer else below hides the layout, so a recycled holder
                // does not keep the state an earlier bind gave it.
                loyaltyPointLayout.setVisibility(View.GONE);
            }
        } else {
            loyaltyPointLayout.setVisibility(View.GONE);
        }

        // A new drawable on every bind, so recycled rows never share a mutable background. Its two
        // colors come from the style and gradient resources, each passed through
        // getRegularBlack94.
        GradientDrawable memberZoneBackground = new GradientDrawable();
        memberZoneBackground.setColors(new int[]{
                CmsColorSettings.getInstance().getRegularBlack94(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.bg_stylecolor)),
                CmsColorSettings.getInstance().getRegularBlack94(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.bg_gradient))
        });
        memberZoneBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        memberZoneBackground.setGradientRadius(270f);

        // Set before the CRM split, so both kinds of member get the same background.
        rootView.setBackground(memberZoneBackground);

        // isCrm picks which of the two info layouts is visible. Each branch sets the visibility of
        // both layouts and of the promotion strip, so nothing from a recycled bind remains.
        if (memberCardInfo.isCrm) {
            infoLayout.setVisibility(View.VISIBLE);
            infoLayoutNonCrm.setVisibility(View.GONE);
            // Shown here and hidden again below when there is no promotion, so the strip's final
            // state depends only on this row.
            promotionLayout.setVisibility(View.VISIBLE);

            // The card image comes from the member card's path. Non-CRM rows use a fixed drawable
            // instead.
            cardView.setCardImg(memberCardInfo.memberCard.MemberCardImagePath);
            levelText.setText(memberCardInfo.memberCard.MemberCardName);
            levelText.setTextColor(titleFontColor);

            // A blank full name falls back to the welcome text, set through the resource id
            // overload of setText.
            if (!StringUtils.isBlank(memberCardInfo.member.getFullName())) {
                usernameText.setText(memberCardInfo.member.getFullName());
            } else {
                usernameText.setText(AppResources.StringIds.memberzone_hello_welcom);
            }
            // The same lookup as titleFontColor, computed again.
            usernameText.setTextColor(CmsColorSettings.getInstance().getRegularBlack(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_Title_on11Color)));

            // Read only when the tier is not permanent. A permanent tier never touches endTime.
            TorlanixDate endTime = memberCardInfo.memberCard.EndDateTime;

            // When isTierValid returns true, the permanent label is shown. Otherwise the end time
            // is formatted in the card's own zone. For example, a timezone value of +8 gives the
            // zone id GMT+8.
            boolean permanent = MemberTierHelper.isTierValid(memberCardInfo.memberCard, memberCardInfo.memberTierSetting);
            String expDateStr = permanent ?
                    TorlaNixApp.application.getResources().getString(AppResources.StringIds.member_level_permanent) :
                    DateUtils.formatTimeInZone(
                            endTime.getTimeLong(),
                            DateUtils.formatToday(),
                            TimeZone.getTimeZone("GMT" + endTime.getTimezone())
                    );

            // The permanent label or the formatted date fills the expiration format string.
            expirationText.setText(TorlaNixApp.application.getResources().getString(AppResources.StringIds.memberzone_membercard_expiration, expDateStr));
            expirationText.setTextColor(CmsColorSettings.getInstance().getRegularBlack40(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_Title_on11Color)));
            // Opens the tier upgrade settings for the card and tier setting captured from this
            // bind.
            levelInfoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ExternalLinks.openCrmMemberCardUpgradeSetting(
                            itemView.getContext(),
                            memberCardInfo.memberCard,
                            memberCardInfo.memberTierSetting
                    );
                }
            });
            // Both tint arguments are the same blue derived from the title font color.
            levelInfoButton.setBackground(ThemeTintHelper.tintDrawableResource(
                    AppResources.DrawableResources.icon_member_card_level,
                    CmsColorSettings.getInstance().getRegularBlue(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_Title_on11Color)),
                    CmsColorSettings.getInstance().getRegularBlue(TorlaNixApp.application.getResources().getColor(AppResources.ColorResources.font_Title_on11Color))));

            // A CRM member with no promotion gets the strip hidden, and its texts and listener are
            // left untouched.
            if (memberCardInfo.promotion != null) {
                // Puts the star on the left with intrinsic bounds, then tints it with the faded
                // highlight color used for the text below.
                promotionLevelText.setCompoundDrawablesWithIntrinsicBounds(AppResources.DrawableResources.ic_star_shape, 0, 0, 0);
                ThemeTintHelper.tintCompoundDrawable(
                        promotionLevelText,
                        CmsColorSettings.getInstance().getRegularBlack40(ThemeColors.getGlobalFontHighlightColor()),
                        CmsColorSettings.getInstance().getRegularBlack40(ThemeColors.getGlobalFontHighlightColor())
                );

                // Only the first tier's card name is used. An empty tier list makes get(0) throw.
                String memberTierName = PromotionTypeChecker.getShortLabel(
                        itemView.getContext(),
                        memberCardInfo.promotion.getMemberTierList().get(0).getCrmShopMemberCardName()
                );

                // The short tier label is placed into the loyalty promotion string.
                promotionLevelText.setText(
                        itemView
                                .getContext()
                                .getString(AppResources.StringIds.promotion_member_loyalty, memberTierName));
                promotionLevelText.setTextColor(CmsColorSettings.getInstance().getRegularBlack40(ThemeColors.getGlobalFontHighlightColor()));

                promotionTitleText.setText(memberCardInfo.promotion.getName());
                promotionTitleText.setTextColor(CmsColorSettings.getInstance().getRegularBlack40(titleFontColor));

                // Opens the promotion by its id with false as the third argument. The id is read
                // from the row captured here.
                promotionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SchemeNavigator.openPromotion(promotionLayout.getContext(), memberCardInfo.promotion.getPromotionId(), false);
                    }
                });
            } else {
                promotionLayout.setVisibility(View.GONE);
            }
        } else {
            // Non-CRM rows never show a promotion, whatever the row holds.
            infoLayout.setVisibility(View.GONE);
            infoLayoutNonCrm.setVisibility(View.VISIBLE);
            promotionLayout.setVisibility(View.GONE);

            // A fixed resource image, since non-CRM rows carry no card image path.
            cardView.setCardImg(AppResources.ImageResources.bg_sidebar_card);

            // Both cases attach the same crown icon. Only the text differs: the full name, or the
            // welcome text when the name is blank.
            if (!StringUtils.isBlank(memberCardInfo.member.getFullName())) {
                usernameNonCrmText.setText(memberCardInfo.member.getFullName());
                usernameNonCrmText.setCompoundDrawablesWithIntrinsicBounds(createdDrawable, null, null, null);
            } else {
                usernameNonCrmText.setText(AppResources.StringIds.memberzone_hello_welcom);
                usernameNonCrmText.setCompoundDrawablesWithIntrinsicBounds(createdDrawable, null, null, null);
            }
            // The level line shows the shop info from prefs inside the non-CRM card name string.
            levelNonCrmText.setText(TorlaNixApp.application.getResources().getString(AppResources.StringIds.membercard_card_name_non_crm, nameProvider.getShopInfo()));
            // Both non-CRM texts use the sub theme color, not the title color used in the CRM
            // layout.
            ThemeTintHelper.setTextColor(usernameNonCrmText, defaultSubThemeColor);
            ThemeTintHelper.setTextColor(levelNonCrmText, defaultSubThemeColor);
        }

        // Read for every row, CRM or not, so vipShopMemberCard must be set on each row.
        VipShopMemberCard vipCard = memberCardInfo.vipShopMemberCard;
        // The barcode shows only when location membership is on in AppConfig and the card has a
        // non-blank barcode value.
        if (AppConfig.getInstance().hasLocationMember() == true && !StringUtils.isBlank(vipCard.getBarcodeValue())) {
            this.cardView.barcodeIcon.setVisibility(View.VISIBLE);
            // Card taps are enabled only together with the visible barcode icon. The else branch
            // turns both off.
            this.cardView.setEnableClick(true);
        } else {
            this.cardView.barcodeIcon.setVisibility(View.GONE);
            this.cardView.setEnableClick(false);
        }
    }

    /**
     * Finds every child view once so that bind only updates them. Each cast must match the view
     * type in the layout, or construction fails.
     */
    public MemberCardViewHolder(View itemView) {
        super(itemView);

        rootView = itemView;
        cardView = (MemberCardView) itemView.findViewById(AppResources.IdResources.membercard_card_view);
        usernameText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_username_text);
        levelText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_level_text);
        expirationText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_expiration_date);
        levelInfoButton = (ImageView) itemView.findViewById(AppResources.IdResources.membercard_level_explanation);
        usernameNonCrmText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_username_text_non_crm);
        levelNonCrmText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_level_text_non_crm);
        promotionLayout = (LinearLayout) itemView.findViewById(AppResources.IdResources.membercard_promotion);
        promotionLevelText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_promotion_member_level);
        promotionTitleText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_promotion_title);
        infoLayout = itemView.findViewById(AppResources.IdResources.membercard_info_layout);
        infoLayoutNonCrm = itemView.findViewById(AppResources.IdResources.membercard_info_layout_non_crm);
        loyaltyPointLayout = (LinearLayout) itemView.findViewById(AppResources.IdResources.membercard_loyalty_point_view);
        loyaltyPointText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_loyalty_point);
        loyaltyPointLabelText = (TextView) itemView.findViewById(AppResources.IdResources.membercard_loyalty_point_text);
        loyaltyArrowView = (ImageView) itemView.findViewById(AppResources.IdResources.membercard_loyalty_arrow);
        // Takes the item view's context, which the shop info prefs read from on each non-CRM bind.
        nameProvider =  new ShopInfoPrefs(itemView.getContext());
    }
}
