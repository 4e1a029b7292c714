package com.torlanix.modules;

import com.torlanix.R;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.navigator.IntentNavigator;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.option.DeepLinkType;

/**
 * Routes a layout template's target (a DeepLinkType name) to the scheme page that shows it. Targets
 * that need their id passed on (a sale page, a promotion, a coupon) are not routed yet.
 */
public final class DefaultModuleProvider implements LinkHandler {

    @Override
    public AppConfig resolve(LayoutTemplateData data, int shopId) {
        int path;
        switch (DeepLinkType.fromName(data.getTargetInfo().getTargetType())) {
            case ShopHome:
            case MallHome:
                path = R.string.scheme_homepage;
                break;
            case PromotionList:
                path = R.string.scheme_promotion_list;
                break;
            case CouponList:
                path = R.string.scheme_coupon_list;
                break;
            case MyCouponList:
                path = R.string.scheme_intent_my_coupon_list;
                break;
            case MyECoupon:
                path = R.string.scheme_intent_my_ecoupon;
                break;
            case HotSaleWeekly:
            case HotSaleDaily:
                path = R.string.scheme_hotsale;
                break;
            case Search:
                path = R.string.scheme_search;
                break;
            case LoyaltyPoint:
                path = R.string.scheme_memberzone_loyalty_point;
                break;
            default:
                return null;
        }
        return new IntentNavigator.IntentBuilder(ResourceProxy.getInstance().getResources().getString(path)).build();
    }

    @Override
    public AppConfig resolve(NotifyMessage message) {
        return null;
    }

    @Override
    public AppConfig getAppConfig(String url) {
        return null;
    }
}
