package com.torlanix.memberzone.v2;

import com.torlanix.base.config.AppConfig;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.memberzone.CrmMemberTier;
import com.torlanix.data.model.memberzone.CrmShopMemberCardData;
import com.torlanix.data.model.memberzone.MemberCardInfo;
import com.torlanix.memberzone.MemberLevel;

import java.util.TimeZone;

/**
 * Convenient class for member tier level.
 */
public final class MemberTierHelper {

    /**
     *  Check [MemberTier] level is Normal.
     *
     * @param level [MemberTier.StatusTypeDef]
     * @return true if the level is null or normal member, false otherwise.
     */
    public static boolean isNormalLevel(String level) {
        // A null level counts as Normal, so members with no tier get the normal-member behaviour.
        return level == null || MemberLevel.Normal.name.equalsIgnoreCase(level);
    }

    /**
     * Checks whether the given level is greater than or equal to application defined membership level.
     *
     * @param level a member tier.
     * @return true if [level] is greater than or equal to application defined membership level, false if it is null.
     */
    public static boolean meetsLevelRequirement(String level) {
        if (level == null) {
            return false;
        }
        // Location membership takes precedence over the member module, so the required level is
        // the strictest one the app enables.
        int definedIndex;
        if (AppConfig.getInstance().hasLocationMember()) {
            definedIndex = MemberLevel.LocationVip.index;
        } else if (AppConfig.getInstance().hasMemberModule()){
            definedIndex = MemberLevel.Vip.index;
        } else {
            definedIndex = MemberLevel.Normal.index;
        }
        // Levels are compared by MemberLevel index, so the result depends on the order of that
        // enum's entries.
        return MemberLevel.indexOf(level) >= definedIndex;
    }

    /**
     * The level of the lowest card in CrmShopMemberCardData.
     * @param shopData [CrmShopMemberCardData]
     * @return the lowest card level in [CrmShopMemberCardData], or [Integer.MAX_VALUE] if there is
     * no card.
     */
    private static int lowestCardLevel(CrmShopMemberCardData shopData) {
        // Starts at MAX_VALUE, so a null shop, null list or empty list yields MAX_VALUE, which no
        // real card level is expected to equal.
        int level = Integer.MAX_VALUE;
        if (shopData != null && shopData.MemberCardList != null) {
            for (MemberCardInfo memberCardInfo : shopData.MemberCardList) {
                if (memberCardInfo.Level < level) {
                    level = memberCardInfo.Level;
                }
            }
        }
        return level;
    }

    /**
     * Checks the [CrmMemberTier]'s validation.
     *
     * @return true if:
     *          1. CrmMemberTier.EndDateTime is in the year 9999;
     *          2. CrmMemberTier.MemberCardLevel is the lowest one;
     *          false otherwise
     */
    public static boolean isTierValid(CrmMemberTier tier, CrmShopMemberCardData crmShopCard) {
        // The tier and its EndDateTime must be non-null; there is no null check here.
        TorlanixDate endDate = tier.EndDateTime;

        // The end date is formatted in its own GMT offset so a year-9999 date near a boundary is
        // not shifted into another year.
        boolean isAlwaysTime = DateUtils.formatTimeInZone(
                endDate.getTimeLong(),
                DateUtils.formatToday(),
                TimeZone.getTimeZone("GMT"+endDate.getTimezone())
        ).startsWith("9999");

        int lowestLevel = lowestCardLevel(crmShopCard);

        // A tier with a year-9999 end date counts as valid whatever its card level.
        return isAlwaysTime || tier.MemberCardLevel == lowestLevel;
    }

    public static boolean isLocationVipLevel(String statusTypeDef) {
        return MemberLevel.LocationVip.name.equalsIgnoreCase(statusTypeDef);
    }
}
