/*
 * A member zone menu entry: the MenuItem2 kind chosen at construction, plus public payload fields
 * for consume info, VIP data root, display link and member tier. These start as null and are set
 * by whoever builds the entry.
 */
package com.torlanix.memberzone.v2.menu;

import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLinkData;
import com.torlanix.memberzone.models.MemberConsumeInfo;

import java.util.ArrayList;

public class MemberMenu {
    public enum MenuItem2 {
        LoyaltyPoint, CouponPointExchange , NonVIPOpenCard, OpenCard, Birthday, RewardPoint,
        RegularOrder, MemberInfo, LevelDescription,  ShopQA, LocationBook, Invoice,
        ChangePassword, VipMemberDisplayLink, VipMemberOtherInfo, Logout, MemberRight
    }
    /**
     * Public and not final, so the kind can be changed after construction.
     */
    public MenuItem2 menuItem;
    public MemberMenu(MenuItem2 menuItem) {
        this.menuItem = menuItem;
    }
    public ArrayList<MemberConsumeInfo> consumeInfos;
    public VipMemberDataRoot dataRoot;
    public VipMemberDisplayLinkData displayLink;
    public CrmMemberTier memberTier;
}
