/*
 * Builds the list of activity items shown on a product page, and supplies helpers for shop-home
 * promotion lists. buildProductActivityList adds, in this order: the sale page's gifts, then the
 * claimable in-range eCoupons of its first eCoupon group, then the promotions grouped under
 * NormalPromotion. Each item is wrapped in a ProductApplicableActivityDetailModel.
 * addAvailablePromotions fills caller-owned lists with in-range eCoupons and with promotions of
 * accepted kinds, and reports whether either list has entries. styleTagView applies theme colors
 * and tag text to a banner.
 */
package com.torlanix.ecoupon;

import androidx.annotation.NonNull;

import com.torlanix.AppResources;
import com.torlanix.TorlaNixApp;
import com.torlanix.base.activitystack.PromotionTypeChecker;
import com.torlanix.base.utils.CollectionUtils;
import com.torlanix.base.utils.date.DateUtils;
import com.torlanix.base.utils.display.ThemeColors;
import com.torlanix.data.model.ecoupon.ECouponDetail;
import com.torlanix.data.model.salepage.SalePageGift;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.ui.ShopHomeBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SalePageActivityBuilder {

    /**
     * Rebuilt at the start of every buildProductActivityList call, so results never carry over
     * between calls.
     */
    private ArrayList<ECouponDetail> eCouponDetails;

    @NonNull
    public final ArrayList<ProductApplicableActivityDetailModel> buildProductActivityList(SalePageWrapper salePage) {

        eCouponDetails = new ArrayList<>();
        // Only the first eCoupon group is read and any later groups are ignored. Filtering runs on
        // a copy of that group's list.
        if (salePage.getECoupons() != null && salePage.getECoupons().size() > 0) {
            ArrayList<ECouponDetail> eCouponLists = salePage.getECoupons().get(0).ECouponList;
            if (null != eCouponLists) {
                ArrayList<ECouponDetail> tempECouponLists = new ArrayList<>();
                tempECouponLists.addAll(eCouponLists);
                eCouponDetails = CollectionUtils.filter(tempECouponLists, new CollectionUtils.ListFilter<ECouponDetail>() {
                    @Override
                    public boolean matches(ECouponDetail item) {
                        // Keeps drawout, opencard, birthday, firstdownload and code types, in any
                        // case.
                        return ECouponUtils.isClaimableType(item.TypeDef);
                    }
                });
            } else {
                eCouponDetails = new ArrayList<>();
            }
        }

        Map<String, ArrayList<com.torlanix.data.model.salepagev2info.Promotion>> promotionsMap =
                PromotionTypeChecker.groupPromotions(salePage.getPromotions());
        // Null when the grouping has no NormalPromotion entry, and the check before the last loop
        // handles that.
        ArrayList<com.torlanix.data.model.salepagev2info.Promotion> normalPromotion = promotionsMap.get("NormalPromotion");

        ArrayList<ProductApplicableActivityDetailModel>
                productApplicableActivityDetailModelList = new ArrayList<>();

        // getGifts is iterated without a null check, so the sale page must supply a list, even an
        // empty one.
        for (SalePageGift salePageGift : salePage.getGifts()) {
            productApplicableActivityDetailModelList.add(
                    new ProductApplicableActivityDetailModel(salePageGift));
        }

        // ECoupons outside their period are skipped
        if (eCouponDetails != null && eCouponDetails.size() > 0) {
            for (int i = 0, size = eCouponDetails.size(); i < size; i++) {
                ECouponDetail eCoupon = eCouponDetails.get(i);
                // eCoupons that pass are tagged with the custom_view_tag_ecoupon string. Those
                // that fail add nothing to the result.
                if (DateUtils.isInRange(eCoupon.StartDateTime.getTimeLong(), eCoupon.EndDateTime.getTimeLong())) {
                    productApplicableActivityDetailModelList.add(
                            new ProductApplicableActivityDetailModel(eCouponDetails.get(i),
                                    TorlaNixApp.appContext.getString(AppResources.StringIds.custom_view_tag_ecoupon)));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Skip promotion: ")
                            .append(eCoupon.Id)
                            .append(", ")
                            .append(eCoupon.Name);
                }
            }
        }

        if (normalPromotion != null && normalPromotion.size() > 0) {
            for (com.torlanix.data.model.salepagev2info.Promotion promotion : normalPromotion) {
                // Promotions carry their own sale-page label instead of a shared tag.
                productApplicableActivityDetailModelList.add(
                        new ProductApplicableActivityDetailModel(promotion,
                                promotion.getSalePagePromotionLabel()));
            }
        }

        return productApplicableActivityDetailModelList;
    }

    /**
     * The tag background and the title text both use the sidebar promotion tag background color.
     */
    public static void styleTagView(ShopHomeBanner sectionView, String tagText) {
        sectionView.setTagColors(ThemeColors.getAsidebarPromotionTagBackgroundColor(),
                ThemeColors.getPromotionTagAccentColor());
        sectionView.setTagText(tagText);
        sectionView.setTagTextColor(ThemeColors.getAsidebarPromotionTagFontColor());
        sectionView.setTitleTextColor(ThemeColors.getAsidebarPromotionTagBackgroundColor());
        sectionView.setBackgroundColor(ThemeColors.getGlobalSectionHeaderBackgroundColor());
    }

    /**
     * Appends to the two caller-owned lists without clearing them, so the returned flag also
     * reflects entries they already held. shopECouponList must be non-null, while
     * shopPromotionLists may be null.
     */
    public static boolean addAvailablePromotions(ArrayList<ECoupon> sortedECouponList,
            ArrayList<Promotion> sortedCouponAndPromotionList,
            List<ECoupon> shopECouponList,
            List<Promotion> shopPromotionLists) {

        // eCoupons keep their input order and are added only when DateUtils.isInRange accepts
        // their period.
        for (ECoupon eCoupon : shopECouponList) {
            boolean isValidPeriod = DateUtils.isInRange(eCoupon.getStartDateTime().getTimeLong(),
                    eCoupon.getEndDateTime().getTimeLong());
            if (isValidPeriod) {
                sortedECouponList.add(eCoupon);
            }
        }

        // promotion available object list
        ArrayList<Promotion> normalPromotion = new ArrayList<>();

        Map<String, ArrayList<Promotion>> promotionsMap = new HashMap<>();
        if (shopPromotionLists != null) {
            for (Promotion promotion : shopPromotionLists) {
                boolean isValidPeriod = DateUtils.isInRange(promotion.getStartDateTime().getTimeLong(),
                        promotion.getEndDateTime().getTimeLong());
                if (isValidPeriod) {
                    // Promotion-engine promotions are kept whatever their condition type. Others
                    // are kept only when PromotionTypeChecker matches a CRM tier rate, a total
                    // quantity or price discount, a total price free gift, or a reach-quantity
                    // fixed price. Any other kind is dropped.
                    if (promotion.getIsPromotionEngine()) {
                        normalPromotion.add(promotion);
                        continue;
                    }

                    if (PromotionTypeChecker.isCrmTierDiscountRate(promotion.getPromotionConditionType(),
                            promotion.getPromotionConditionDiscountType())) {
                        normalPromotion.add(promotion);
                    } else if (PromotionTypeChecker.isTotalQtyDiscount(promotion.getPromotionConditionType(),
                            promotion.getPromotionConditionDiscountType())
                            || PromotionTypeChecker.isTotalPriceDiscount(promotion.getPromotionConditionType(),
                            promotion.getPromotionConditionDiscountType())) {
                        normalPromotion.add(promotion);
                    } else if (PromotionTypeChecker.isTotalPriceFreeGift(promotion.getPromotionConditionType(),
                            promotion.getPromotionConditionDiscountType())) {
                        normalPromotion.add(promotion);
                    } else if (PromotionTypeChecker.isReachQtyFixedPrice(promotion.getPromotionConditionType(),
                            promotion.getPromotionConditionDiscountType())) {
                        normalPromotion.add(promotion);
                    }
                }
            }
        }
        // The map holds only this key, so the loop below adds exactly normalPromotion, in order.
        promotionsMap.put("NormalPromotion", normalPromotion);

        for (Promotion availableNormalPromotion : promotionsMap.get("NormalPromotion")) {
            sortedCouponAndPromotionList.add(availableNormalPromotion);
        }

        // Example: no eCoupon in range plus one accepted promotion gives true, while two empty
        // lists give false.
        return !sortedECouponList.isEmpty() || !sortedCouponAndPromotionList.isEmpty();
    }
}
