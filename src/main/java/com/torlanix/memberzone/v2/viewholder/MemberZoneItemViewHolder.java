/*
 * Binds one member-zone menu entry to a list row. bind casts the item to MemberMenu and picks a
 * title string from its menuItem value. Through showNotice it then either fills a small badge
 * beside the title or blanks it. A few entries decide the badge from their attached data, such as
 * the VIP status type or the tier end time. The two rounded backgrounds and the display metrics
 * are fields reused across binds, and bind refreshes them before any showNotice call reads them.
 */
package com.torlanix.memberzone.v2.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.DateRangeFormatter;
import com.torlanix.base.utils.display.CmsColorSettings;
import com.torlanix.base.utils.display.DisplayUtils;
import com.torlanix.base.views.recycler.BaseViewHolder;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData;
import com.torlanix.memberzone.v2.MemberTierHelper;
import com.torlanix.memberzone.v2.menu.MemberMenu;

public class MemberZoneItemViewHolder extends BaseViewHolder {

    /**
     * Both views are looked up once in the constructor. Every bind whose menu value matches a
     * branch overwrites their content, so a recycled row shows the latest item.
     */
    private TextView titleView;
    private TextView noticeView;

    /**
     * These drawables are shared by every bind of this holder. warningBackground is the solid red
     * badge and noticeBackground the faded red one. bind resets their colour and 2dp corner radius
     * each time.
     */
    private GradientDrawable warningBackground = new GradientDrawable();
    private GradientDrawable noticeBackground = new GradientDrawable();

    /**
     * Assigned at the start of each bind. showNotice converts its dp padding with it, so it must
     * be set before any showNotice call.
     */
    private DisplayMetrics displayMetrics;

    public MemberZoneItemViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.memberzone_item_title);
        noticeView = itemView.findViewById(R.id.memberzone_item_notice);
    }

    @Override
    public final void bind(Object item, int position) {

        // The item must be a MemberMenu, or the cast throws ClassCastException. A menu value that
        // matches none of the branches below leaves the title and badge as the previous bind left
        // them.
        MemberMenu menuItem = (MemberMenu) item;

        displayMetrics = itemView.getResources().getDisplayMetrics();
        // Both colours come from CmsColorSettings, with white passed as the fallback argument.
        warningBackground.setColor(CmsColorSettings.getInstance().getRegularRed(Color.WHITE));
        warningBackground.setCornerRadius(DisplayUtils.dpToPx(2.0f, displayMetrics));
        noticeBackground.setColor(CmsColorSettings.getInstance().getRegularRedAlpha8(Color.WHITE));
        noticeBackground.setCornerRadius(DisplayUtils.dpToPx(2.0f, displayMetrics));

        if (menuItem.menuItem == MemberMenu.MenuItem2.NonVIPOpenCard) {

            VipMemberDataRoot dataRoot = menuItem.dataRoot;

            // The "new" badge is shown only when dataRoot is present and isNormalLevel accepts the
            // member's status type. A missing data root, or any other status, leaves the badge
            // blank. The title is the same in both branches.
            if (dataRoot == null || !MemberTierHelper.isNormalLevel(dataRoot.getDatum().getVipMember().getStatusTypeDef())) {

                titleView.setText(R.string.memberzone_store_opengift);
                showNotice(null, null, null);

            } else {

                titleView.setText(R.string.memberzone_store_opengift);
                showNotice(R.string.memberzone_item_notice_new,
                        CmsColorSettings.getInstance().getRegularRed(
                                TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                        noticeBackground);
            }

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.OpenCard) {

            titleView.setText(R.string.memberzone_store_opengift);
            showNotice(R.string.memberzone_item_notice_new,
                    CmsColorSettings.getInstance().getRegularRed(
                            TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                    noticeBackground);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.Birthday) {

            titleView.setText(R.string.memberzone_birthday_gift);
            showNotice(R.string.memberzone_item_notice_new,
                    CmsColorSettings.getInstance().getRegularRed(
                            TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                    noticeBackground);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.RewardPoint) {

            titleView.setText(R.string.memberzone_reward_point_title);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.MemberInfo) {

            VipMemberDataRoot data = menuItem.dataRoot;

            // This is the reverse pattern. A missing data root, or a status type that
            // meetsLevelRequirement rejects, gets the "not completed" warning on the solid
            // background. A status that passes shows no badge.
            if (data == null || !MemberTierHelper.meetsLevelRequirement(data.getDatum().getVipMember().getStatusTypeDef())) {

                titleView.setText(R.string.memberzone_memberdata);
                showNotice(R.string.memberzone_not_completed,
                        CmsColorSettings.getInstance().getRegularWhite(
                                TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                        warningBackground);

            } else {

                titleView.setText(R.string.memberzone_memberdata);
                showNotice(null, null, null);
            }

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.LevelDescription) {

            titleView.setText(R.string.memberzone_member_level_description);

            CrmMemberTier memberTier = menuItem.memberTier;
            // The "important" badge appears only when a tier is attached and isBeforeDaysFromNow
            // returns true for its end time with 60 as the day count. With no tier there is no
            // badge.
            if (memberTier == null || !DateRangeFormatter.isBeforeDaysFromNow(memberTier.EndDateTime.getTimeLong(), 60)) {

                showNotice(null, null, null);

            } else {

                showNotice(R.string.memberzone_important,
                        CmsColorSettings.getInstance().getRegularWhite(
                                TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                        warningBackground);
            }

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.ShopQA) {

            titleView.setText(R.string.memberzone_shop_qa);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.LocationBook) {

            titleView.setText(R.string.memberzone_location_book);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.Invoice) {

            titleView.setText(R.string.memberzone_invoice_book);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.ChangePassword) {

            titleView.setText(R.string.memberzone_change_password_title);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.VipMemberDisplayLink) {

            // The title is the link's own display text rather than a string resource, so
            // displayLink must be set for this menu value.
            VipMemberDisplayLinkData linkData = menuItem.displayLink;
            titleView.setText(linkData.getDisplayText());
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.VipMemberOtherInfo) {

            titleView.setText(R.string.memberzone_member_other_info);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.LoyaltyPoint) {

            titleView.setText(R.string.memberzone_loyalty_point);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.CouponPointExchange) {

            titleView.setText(R.string.memberzone_coupon_point_exchange);
            showNotice(R.string.memberzone_item_notice_new,
                    CmsColorSettings.getInstance().getRegularRed(
                            TorlaNixApp.appContext.getResources().getColor(R.color.cms_color_regularRed)),
                    noticeBackground);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.RegularOrder) {

            titleView.setText(R.string.memberzone_regular_order);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.Logout) {

            titleView.setText(R.string.action_logout);
            showNotice(null, null, null);

        } else if (menuItem.menuItem == MemberMenu.MenuItem2.MemberRight) {

            titleView.setText(R.string.action_memberright);
            showNotice(null, null, null);

        }
    }

    /**
     * Null arguments clear the badge: the text becomes empty, the colour falls back to white and
     * the background is removed. For example, showNotice(null, null, null) leaves an empty view
     * with no background but still padded.
     */
    private void showNotice(Integer resId, @ColorInt Integer textColor, Drawable background) {

        if (resId == null) {
            noticeView.setText("");
        } else {
            noticeView.setText(resId);
        }

        if (textColor == null) {
            noticeView.setTextColor(Color.WHITE);
        } else {
            noticeView.setTextColor(textColor);
        }

        // Padding is applied after the background, so the view always ends with 5dp horizontal and
        // 2dp vertical padding whatever background is set.
        noticeView.setBackground(background);
        noticeView.setPadding(DisplayUtils.dpToPx(5.0f, displayMetrics), DisplayUtils.dpToPx(2.0f, displayMetrics),
                DisplayUtils.dpToPx(5.0f, displayMetrics), DisplayUtils.dpToPx(2.0f, displayMetrics));
    }

}
