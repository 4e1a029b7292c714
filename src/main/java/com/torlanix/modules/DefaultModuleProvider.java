/*
 * Maps a target type and id to an AppConfig that opens the matching page. The input is a layout
 * template's target info, a notification message or an app link string. Each entry point first
 * reduces its input to a DeepLinkType, an id string and a url, then passes them to route. route
 * either returns a finished config directly, or picks a scheme string resource and builds an
 * intent from it at the end. It returns null for types it has no case for and for ids it cannot
 * use.
 */
package com.torlanix.modules;

import android.net.Uri;
import android.os.Bundle;

import com.torlanix.R;
import com.torlanix.base.config2.AppConfig;
import com.torlanix.base.link.LinkHandler;
import com.torlanix.base.pagetype.InfoModuleType;
import com.torlanix.base.resources.ResourceProxy;
import com.torlanix.base.utils.navigator.IntentNavigator;
import com.torlanix.base.utils.navigator.SchemeNavigator;
import com.torlanix.category.CategoryFragment;
import com.torlanix.data.JsonHelper;
import com.torlanix.data.model.NotifyMessage;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepagev2info.SalePageKindDef;
import com.torlanix.data.option.DeepLinkType;
import com.torlanix.helper.DeepLinkParser;
import com.torlanix.helper.ExternalLinks;
import com.torlanix.notify.MessageType;
import com.torlanix.o2oshop.locationlist.LocationListFragment;

/**
 * Routes a target (a DeepLinkType with its id) to the page that shows it: a layout template's
 * target, a notification message's target, or the target an app link names.
 */
public final class DefaultModuleProvider implements LinkHandler {

    @Override
    public AppConfig resolve(LayoutTemplateData data, int shopId) {
        // The template's own link is passed as the url; shopId is not used.
        return route(DeepLinkType.fromName(data.getTargetInfo().getTargetType()), data.getTargetInfo().getTargetId(), data.getLink());
    }

    @Override
    public AppConfig resolve(NotifyMessage message) {
        // A zero TargetId counts as absent and the id falls back to CustomField1; a TargetId of 42
        // becomes the id "42".
        String id = message.TargetId != 0 ? String.valueOf(message.TargetId) : message.CustomField1;
        // A null or empty TargetUrl also falls back to CustomField1, so that one field can stand
        // in for both the id and the url.
        String url = message.TargetUrl != null && !message.TargetUrl.isEmpty() ? message.TargetUrl : message.CustomField1;
        return route(DeepLinkType.fromName(message.TargetType), id, url);
    }

    @Override
    public AppConfig getAppConfig(String url) {
        DeepLinkType type = DeepLinkParser.parseLinkType(url);
        // Links the parser cannot type are not routed at all, and the caller gets null.
        if (type == DeepLinkType.Unknown) {
            return null;
        }
        // The five pay-return types skip route. They become a pay-ready page built from the
        // primary URL plus "Pay/" and the type's name, keeping the link's raw encoded query.
        if (type == DeepLinkType.LinePayConfirm || type == DeepLinkType.LinePayCancel || type == DeepLinkType.JKOPay
                || type == DeepLinkType.PXPayConfirm || type == DeepLinkType.PXPayCancel) {
            // The pay app's return goes on to the server's pay page, which finishes the order.
            String query = Uri.parse(url).getEncodedQuery();
            // For example, a PXPayConfirm link with query a=1 gives primaryUrl +
            // "Pay/PXPayConfirm?a=1"; a link without a query gets nothing appended.
            return SchemeNavigator.buildShoppingCartPayReady(JsonHelper.getPrimaryUrl() + "Pay/" + type.name()
                    + (query != null ? "?" + query : ""));
        }
        // A FullUrl link's id is the address it opens.
        String id = DeepLinkParser.parseLinkId(url);
        // For all other types the full link is kept as the url, which the category case reads
        // through parseSourceType.
        return route(type, id, type == DeepLinkType.FullUrl ? id : url);
    }

    private AppConfig route(DeepLinkType type, String id, String url) {
        // Only the cases that break out of the switch set this; every other case returns, so path
        // is always assigned when the last line runs.
        int path;
        switch (type) {
            case ShopHome:
            case MallHome:
                path = R.string.scheme_homepage;
                break;
            case PromotionList:
                path = R.string.scheme_promotion_list;
                break;
            case CouponList:
            case ECouponList:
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
            case SalePage:
                // isId accepts only unsigned digit strings, so "123" passes but "-1" and " 12"
                // give null instead of a page.
                return isId(id) ? SchemeNavigator.buildProductPage(Integer.parseInt(id), null, SalePageKindDef.Normal.name(), false) : null;
            case Promotion:
                return isId(id) ? SchemeNavigator.buildPromotion(Integer.parseInt(id), false) : null;
            case PromotionEngine:
                return isId(id) ? SchemeNavigator.buildNewPromotion(Integer.parseInt(id), false) : null;
            case Coupon:
            case ECoupon:
                return isId(id) ? SchemeNavigator.buildCouponDetail(Integer.parseInt(id), "arg_from_other") : null;
            case Article:
            case Video:
            case Album:
                // The type's own name is passed, so Article, Video and Album each open their own
                // kind of detail page.
                return isId(id) ? SchemeNavigator.buildInfoModuleDetail(type.name(), Integer.parseInt(id), null) : null;
            case ArticleList:
                return SchemeNavigator.buildInfoModuleListByType(InfoModuleType.Article, null);
            case VideoList:
                return SchemeNavigator.buildInfoModuleListByType(InfoModuleType.Video, null);
            case AlbumList:
                return SchemeNavigator.buildInfoModuleListByType(InfoModuleType.Album, null);
            case Activity: {
                if (!isId(id)) {
                    return null;
                }
                Bundle extras = new Bundle();
                extras.putInt("activityId", Integer.parseInt(id));
                // The activity page is opened by class name, with the numeric id placed in the
                // extras under "activityId".
                return ExternalLinks.activityPage("com.torlanix.activity.ActivityDetailActivity", extras);
            }
            case NotificationCenter:
                return ExternalLinks.openNotifyMessage(MessageType.NormalMessage);
            case QuestionList:
                return ExternalLinks.shopQaPage();
            case TradesOrderList:
                return ExternalLinks.orderList();
            case TradesOrderDetail:
            case TradesOrderDetailV2:
                // Order and invoice ids are passed on as strings with only a null check, not a
                // digit check.
                return id != null ? ExternalLinks.orderPage(id) : null;
            case Invoice:
            case InvoiceV2:
                return id != null ? ExternalLinks.invoicePage(id) : null;
            case ShopSalePageCategory:
            case MallSalePageCategory: {
                if (!isId(id)) {
                    return null;
                }
                Bundle args = new Bundle();
                args.putInt("com.torlanix.extra.categoryId", Integer.parseInt(id));
                // The list mode is read from the url rather than the id, so this case depends on
                // the full link that getAppConfig passes on.
                args.putSerializable("com.torlanix.extra.listMode", DeepLinkParser.parseSourceType(url));
                return ExternalLinks.fragmentPage(CategoryFragment.class, args);
            }
            case RegularOrder:
                return ExternalLinks.regularOrderPage();
            case LocationList:
                return ExternalLinks.fragmentPage(LocationListFragment.class, new Bundle());
            case LocationRewardPoint:
                return ExternalLinks.rewardPointPage(new Bundle());
            case MemberProfile:
                return ExternalLinks.memberZone();
            case CmsCustomPage:
                return id != null ? ExternalLinks.cmsCustomPage(id) : null;
            case CmsHiddenPage:
                return id != null ? ExternalLinks.cmsHiddenPage(id) : null;
            case FullUrl:
                // For a FullUrl link from getAppConfig, url is the parsed id; a null or empty
                // value opens nothing.
                return url != null && !url.isEmpty() ? ExternalLinks.webPage(url) : null;
            default:
                // Any type without a case, including Unknown arriving through the resolve methods,
                // yields null.
                return null;
        }
        // Only the cases with a path reach this line; the scheme string is read from resources and
        // turned into an intent config.
        return new IntentNavigator.IntentBuilder(ResourceProxy.getInstance().getResources().getString(path)).build();
    }

    private static boolean isId(String id) {
        // matches needs the whole string to be digits and at least one of them, so an empty string
        // fails and "007" passes and parses to 7.
        return id != null && id.matches("\\d+");
    }
}
