/*
 * Sorts a shop's promotions into sets of target ids by promotion kind. It then walks a category
 * sidebar tree and badges each category by whether its id is a target of a free-gift promotion, of
 * a price or rate discount, of both, or of neither. loadPromotions must run before applyBadges,
 * and the id sets are never cleared between calls.
 */
package com.torlanix.promotion;

import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.shopinfo.ShopIntroduction;
import com.torlanix.sidebar.SidebarBadge;
import com.torlanix.sidebar.item.CategorySideBarItem;
import com.torlanix.sidebar.item.SideBarItem;

import java.util.HashMap;

public final class PromotionBadgeManager {

    private HashMap<String, String> priceDiscountIds = new HashMap<>();
    private HashMap<String, String> rateDiscountIds = new HashMap<>();
    private HashMap<String, String> fixedPriceIds = new HashMap<>();
    private HashMap<String, String> freeGiftIds = new HashMap<>();

    private PromotionTypeChecker checker;

    public final void loadPromotions(ShopIntroduction shop) {
        this.checker = new PromotionTypeChecker();
        // A null shop, entity or promotion list yields a count of zero, so the loop does nothing.
        int promotionCount = (shop == null) ? 0 : (shop.ShopIntroduceEntity == null) ? 0 : (shop.ShopIntroduceEntity.PromotionList == null) ? 0 : shop.ShopIntroduceEntity.PromotionList.size();
        for (int i = 0; i < promotionCount; i++) {
            String conditionType = shop.ShopIntroduceEntity.PromotionList.get(i).PromotionConditionType;
            String discountType = shop.ShopIntroduceEntity.PromotionList.get(i).PromotionConditionDiscountType;
            // The checks run in this order, and each promotion goes only into the set of the first
            // kind that matches.
            if (PromotionTypeChecker.isPriceDiscount(conditionType, discountType)) {
                addTargets(shop.ShopIntroduceEntity.PromotionList.get(i), this.priceDiscountIds);
            } else if (PromotionTypeChecker.isRateDiscount(conditionType, discountType)) {
                addTargets(shop.ShopIntroduceEntity.PromotionList.get(i), this.rateDiscountIds);
            } else if (PromotionTypeChecker.isReachQtyFixedPrice(conditionType, discountType)) {
                addTargets(shop.ShopIntroduceEntity.PromotionList.get(i), this.fixedPriceIds);
            } else if (PromotionTypeChecker.isTotalPriceFreeGift(conditionType, discountType)) {
                addTargets(shop.ShopIntroduceEntity.PromotionList.get(i), this.freeGiftIds);
            }
        }
    }

    /**
     * Ids are stored as decimal strings, so target 42L becomes key "42" and matches category id 42
     * through String.valueOf. An id already present is skipped.
     */
    private static void addTargets(Promotion promotion, HashMap<String, String> set) {
        for (Long targetId : promotion.PromotionTargetList) {
            if (!set.containsKey(String.valueOf(targetId))) {
                set.put(String.valueOf(targetId), String.valueOf(targetId));
            }
        }
    }

    /**
     * Precedence: both, then free gift, then promotion, then none; the badge is stored as the
     * SidebarBadge constant's name. The method recurses into every child that is a
     * CategorySideBarItem, so the whole subtree is badged.
     */
    public final void applyBadges(CategorySideBarItem rootCategory) {
        int catId = rootCategory.category.getCategoryId();
        final boolean hasPromotion = hasPromotion(catId);
        final boolean hasFreeGift = hasFreeGift(catId);
        if (hasPromotion && hasFreeGift) {
            rootCategory.setBadge(SidebarBadge.PromotionAndFreeGift.name());
        } else if (hasFreeGift(rootCategory.category.getCategoryId())) {
            rootCategory.setBadge(SidebarBadge.FreeGift.name());
        } else if (hasPromotion(rootCategory.category.getCategoryId())) {
            rootCategory.setBadge(SidebarBadge.Promotion.name());
        } else {
            rootCategory.setBadge(SidebarBadge.None.name());
        }
        if (rootCategory.getNextList() != null && rootCategory.getNextList().size() > 0) {
            for (SideBarItem i : rootCategory.getNextList()) {
                if (i instanceof CategorySideBarItem) {
                    applyBadges((CategorySideBarItem) i);
                }
            }
        }
    }

    private boolean hasFreeGift(int catId) {
        return this.freeGiftIds.containsKey(String.valueOf(catId));
    }

    /**
     * Price and rate discounts both count as a promotion.
     */
    private boolean hasPromotion(int catId) {
        return this.rateDiscountIds.containsKey(String.valueOf(catId)) || this.priceDiscountIds.containsKey(String.valueOf(catId));
    }
}
